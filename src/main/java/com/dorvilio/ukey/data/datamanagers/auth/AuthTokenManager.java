/*
 * Stores, reads and removes the auth token as a single string under the preference key token,
 * through an injected PreferenceHelper.
 */
package com.dorvilio.ukey.data.datamanagers.auth;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.local.PreferenceHelper;
import com.dorvilio.ukey.data.model.auth.Token;

import javax.inject.Inject;

public class AuthTokenManager {

    @Inject
    PreferenceHelper preferenceHelper;

    public AuthTokenManager() {
        UKeyApplication.getComponent().inject(this);
    }

    public String getToken() {
        return preferenceHelper.getStringOrNull("token");
    }

    public void saveToken(Token token) {
        // Only the full token string is kept, so getToken returns that string and not a Token
        // object.
        storeToken(token.getFullToken());
    }

    public void storeToken(String token) {
        preferenceHelper.putString("token", token);
    }

    public void clearToken() {
        preferenceHelper.remove("token");
    }
}
