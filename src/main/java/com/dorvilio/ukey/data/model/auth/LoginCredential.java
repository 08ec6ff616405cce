/*
 * Bundles login input and device details into one Gson request body.
 */
package com.dorvilio.ukey.data.model.auth;

import com.google.gson.annotations.SerializedName;
import com.dorvilio.ukey.data.model.user.Device;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper for login data.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginCredential {

    /**
     * Sent under the key usernameOrEmail, so this field may hold either a username or an email.
     */
    @SerializedName("usernameOrEmail")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("deviceInfo")
    private Device deviceInfo;

}
