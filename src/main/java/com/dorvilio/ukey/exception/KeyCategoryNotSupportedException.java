/*
 * KeyException subtype with a message, so handlers that catch KeyException also catch it.
 */
package com.dorvilio.ukey.exception;

import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyException;

public class KeyCategoryNotSupportedException extends KeyException {
    public KeyCategoryNotSupportedException(String detailMessage) {
        super(detailMessage);
    }
}
