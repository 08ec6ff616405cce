// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (Firebase is not served here).
package com.google.firebase.iid;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * The app instance's push token: made at random on first use and kept for the life of the process.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = random(8) + ":" + random(105);
        }
        return token;
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
