/*
 * Thin entry point that passes the key stream to OpenPGPUtil.findSigningKey and returns its result
 * and exceptions unchanged.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.pgp.util;

import java.io.IOException;
import java.io.InputStream;

import org.spongycastle.openpgp.PGPException;
import org.spongycastle.openpgp.PGPSecretKey;

public class PGPKeyExtractorUtil {

    public static PGPSecretKey extractSigningKey(InputStream keyIn) throws IOException, PGPException {
        return OpenPGPUtil.findSigningKey(keyIn);
    }
}
