/*
 * Acts as an RxJava mapping step that passes a key's security data through unchanged when it
 * carries a non-empty encrypted password, and otherwise throws so the stream ends in an error
 * instead of emitting.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector;

import com.dorvilio.ukey.data.model.key.KeySecurityData;
import com.dorvilio.ukey.util.Util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Function checks if key's security data contains a non-empty encrypted password.
 */

class EncryptedPasswordChecker implements Function<KeySecurityData, KeySecurityData> {

    /**
     * Shared single instance; the class holds no state, so one object serves every stream.
     */
    static final EncryptedPasswordChecker instance = new EncryptedPasswordChecker();

    private EncryptedPasswordChecker() {}

    @Override
    public KeySecurityData apply(@NonNull KeySecurityData keySecurityData) throws Exception {
        String encryptedPassword = keySecurityData.getEncryptedPassword();
        if (Util.isStringEmpty(encryptedPassword)) {
            throw new Exception("Encrypted password can't be empty");
        }

        return keySecurityData;
    }
}
