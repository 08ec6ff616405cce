/*
 * Converts a raw PKCS#8 private key, either DSTU or RSA, into an encoded PKCS#12 container
 * protected by a password. Both public methods parse the bytes into a library key object and pass
 * it to one shared builder, which fills a fresh in-memory store.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.avtor.util;

import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.DsAlgorithmException;
import ua.minevan.DsLib.DsInvalidParamException;
import ua.minevan.DsLib.KeyStores.KeyStoreException;
import ua.minevan.DsLib.KeyStores.KeyStorePKCS12;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;
import ua.minevan.DsLib.PrivateKeys.PrivateKeyDstuPkcs8;
import ua.minevan.DsLib.PrivateKeys.PrivateKeyRsaPkcs8;

public class AvtorUtil {

    /**
     * Uses slot 0 of a new store. The password is set from none, the same password then logs in,
     * and only after that is the key stored under the alias "key" and the slot encoded.
     */
    private static byte[] buildPkcs12(PrivateKey key, String password) throws DsAlgorithmException, KeyStoreException {
        InternationalAlgFactory alg = new InternationalAlgFactory();
        KeyStorePKCS12 store = new KeyStorePKCS12(alg);
        int slotId = 0;
        store.changePassword(slotId, null, password);
        store.login(slotId, password);
        store.storePrivateKey(slotId, "key", true, key);
        return store.getEncoded(slotId);
    }

    public static byte[] dstuKeyToPkcs12(byte[] bytes, String password) throws DsAlgorithmException, DsInvalidParamException, KeyStoreException {
        return buildPkcs12(new PrivateKeyDstuPkcs8(bytes, null, 0, null), password);
    }

    public static byte[] rsaKeyToPkcs12(byte[] bytes, String password) throws DsAlgorithmException, KeyStoreException {
        return buildPkcs12(new PrivateKeyRsaPkcs8(bytes, null, 0, null), password);
    }
}
