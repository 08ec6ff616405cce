/*
 * Wraps the PreferenceHelper's user id accessors so callers can read, save, clear or test for the
 * stored user id.
 */
package com.dorvilio.ukey.data.datamanagers.auth;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.PreferenceHelper;

import javax.inject.Inject;

public class UserDataManager {

    @Inject
    PreferenceHelper preferenceHelper;

    public UserDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    public String getUserId() {
        return preferenceHelper.getUserId();
    }

    public void saveUserId(String userId) {
        preferenceHelper.setUserId(userId);
    }

    public void clearUser() {
        preferenceHelper.removeUserId();
    }

    public boolean hasUserId() {
        // An empty string still counts as present; only null means no user.
        return getUserId() != null;
    }
}
