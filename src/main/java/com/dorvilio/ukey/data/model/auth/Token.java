package com.dorvilio.ukey.data.model.auth;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper for the token returned by sign in.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Token {

    @SerializedName("tokenType")
    private String tokenType;

    @SerializedName("token")
    private String token;

    /**
     * The value sent in the Authorization header: the type followed by the token, or the token
     * alone when no type is given.
     */
    public String getFullToken() {
        if (tokenType == null || tokenType.isEmpty()) {
            return token;
        }
        return tokenType + " " + token;
    }
}
