/*
 * Maps a SpongyCastle failure whose message starts with a checksum-mismatch text to
 * KeyPasswordIncorrectException; any other PGPException makes the method return normally.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.pgp.util;

import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;

import org.spongycastle.openpgp.PGPException;

public class PGPExceptionUtil {

    public static void checkChecksumMismatch(PGPException e) throws KeyPasswordIncorrectException {
        // Lower-casing makes the prefix test case-insensitive.
        if(e.getMessage().toLowerCase().startsWith("checksum mismatch at 0 of")) {
            throw new KeyPasswordIncorrectException(e);
        }
    }
}
