/*
 * Carries the current password, new password and repeated new password as one JSON body; the
 * all-args constructor takes them in that order.
 */
package com.dorvilio.ukey.data.model.auth;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper for change password request.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChangePasswordModel {

    @SerializedName("currentPassword")
    private String currentPassword;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("verifyPassword")
    private String verifyPassword;

}
