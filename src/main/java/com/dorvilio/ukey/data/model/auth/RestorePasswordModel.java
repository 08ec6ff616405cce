/*
 * Single-field JSON body for a forgotten-password request.
 */
package com.dorvilio.ukey.data.model.auth;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper around forget password request.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RestorePasswordModel {

    /**
     * Serialized as usernameOrEmail, so either identifier can be sent here.
     */
    @SerializedName("usernameOrEmail")
    private String username;

}
