package ua.minevan.DsLib.KeyStores;

import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;

public class KeyStore {

    /**
     * Retrieve private key for specify certificate.
     */
    public PrivateKey getPrivateKey(int mode, Certificate keyId) {
        throw null;
    }

    /**
     * Unlock keyStore for access.
     */
    public void login(int mode, String password) {
        throw null;
    }

    /**
     * Is keyStore unlocked for using keys?
     */
    public boolean isLoggedIn(int mode) {
        throw null;
    }

    /**
     * Return registered certificates.
     */
    public Certificate[] listCertificates(int i, boolean haveKey, int keyType, String owner) {
        throw null;
    }


}
