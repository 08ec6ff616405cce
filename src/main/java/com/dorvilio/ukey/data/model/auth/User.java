package com.dorvilio.ukey.data.model.auth;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper for sign up data.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class User {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * Whether the user accepted the terms of use.
     */
    @SerializedName("agreeWithTerms")
    private boolean agreeWithTerms;
}
