/*
 * Common view of a decoded private key: its algorithm and encoded bytes.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.util.keyextractor;

public interface KeyExtractor {
    String getAlgorithm();

    byte[] getEncoded();
}
