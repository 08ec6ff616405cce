/*
 * Holds the outcome of an authentication check as Gson reads it from JSON, with Lombok supplying
 * accessors, equality and both constructors.
 */
package com.dorvilio.ukey.data.model.auth;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper for user authentication check model.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthenticationCheck {

    /**
     * The annotation pins the JSON key even if the field is renamed.
     */
    @SerializedName("isAuthenticated")
    public boolean isAuthenticated;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("message")
    public String message;

}
