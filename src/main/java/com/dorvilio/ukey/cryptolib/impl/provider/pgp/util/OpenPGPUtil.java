/*
 * Parses a secret key ring collection from a stream and returns the first key in it that can sign;
 * PGPKeyExtractorUtil delegates here.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.pgp.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.spongycastle.openpgp.PGPException;
import org.spongycastle.openpgp.PGPSecretKey;
import org.spongycastle.openpgp.PGPSecretKeyRing;
import org.spongycastle.openpgp.PGPSecretKeyRingCollection;
import org.spongycastle.openpgp.PGPUtil;
import org.spongycastle.openpgp.operator.jcajce.JcaKeyFingerprintCalculator;

public class OpenPGPUtil {

    /**
     * Returns the first key, scanning rings and then keys in collection order, that is a signing
     * key.
     */
    public static PGPSecretKey findSigningKey(InputStream keyIn) throws IOException, PGPException {
        // getDecoderStream accepts both ASCII-armored and binary input, so callers need not know
        // which encoding the stream holds.
        PGPSecretKeyRingCollection collection = new PGPSecretKeyRingCollection(
                PGPUtil.getDecoderStream(keyIn),
                new JcaKeyFingerprintCalculator());
        Iterator<PGPSecretKeyRing> iterator = collection.getKeyRings();
        while (iterator.hasNext()) {
            PGPSecretKeyRing keyRing = iterator.next();
            Iterator<PGPSecretKey> keys = keyRing.getSecretKeys();
            while (keys.hasNext()) {
                PGPSecretKey key = keys.next();
                // The first match wins. With rings A then B, a signing key in A is returned even
                // if B holds others, and later keys in the same ring are never checked.
                if (key.isSigningKey()) {
                    return key;
                }
            }
        }
        // Reached for an empty collection or one with no signing key; this unchecked exception
        // differs from the declared IOException and PGPException thrown for unreadable input.
        throw new IllegalArgumentException("Can't find signing key in key ring.");
    }
}
