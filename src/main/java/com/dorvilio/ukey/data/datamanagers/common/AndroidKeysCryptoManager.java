/*
 * Encrypts strings with an RSA key pair kept in the AndroidKeyStore and prepares a decryption
 * cipher wrapped in a fingerprint CryptoObject. Each public operation first runs prepareKey, which
 * loads a fresh keystore, creates the OAEP cipher and generates the key pair for the alias if it
 * is absent. initCipherInMode then binds that shared cipher to the public key for encryption or to
 * the private key for decryption. The cipher, keystore and generator fields are replaced on each
 * call, so they hold only the latest call's state. Failures are logged and reported as false or
 * null, except an invalid key, which deletes the alias and is rethrown.
 */
package com.dorvilio.ukey.data.datamanagers.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.dorvilio.ukey.util.Converter;
import com.dorvilio.ukey.util.Log;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Support class to work with Android security system of encrypting and decrypting.
 */
public class AndroidKeysCryptoManager {

    /**
     * The one cipher used by encrypt and createCryptoObject; prepareKey replaces it on each call,
     * and initCipherInMode must run after that to give it a key.
     */
    private Cipher cipher;
    /**
     * Set by initKeyStore; initCipherInMode and the key helpers read it without a null check, so
     * initKeyStore must have succeeded first.
     */
    private KeyStore keyStore;
    private KeyPairGenerator keyPairGenerator;

    public AndroidKeysCryptoManager() {}

    /**
     * Creates an RSA cipher with OAEP padding over SHA-256 that has no key until initEncryptCipher
     * or initDecryptCipher runs; returns false after logging if the transformation is unavailable.
     */
    private boolean initCipher() {
        try {
            this.cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            return true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Log.logErrorWithTrace("Error happened when try to init cipher", e);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean initCipherInMode(@NonNull String keyAlias, int mode) throws InvalidKeyException {
        try {
            keyStore.load(null);
            switch (mode) {
                case Cipher.ENCRYPT_MODE :
                    initEncryptCipher(keyAlias);
                    return true;
                case Cipher.DECRYPT_MODE :
                    initDecryptCipher(keyAlias);
                    return true;
            }
        } catch (InvalidKeyException e) {
            // The key can't be used any more, so remove it
            deleteKey(keyAlias);

            // InvalidKeyException should be passed on
            throw e;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                | IOException | NoSuchAlgorithmException | InvalidKeySpecException
                | InvalidAlgorithmParameterException e) {
            Log.logErrorWithTrace("Error happened when try to init cipher in mode = " + mode, e);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean initKeyPairGenerator() {
        try {
            keyPairGenerator = KeyPairGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                            "AndroidKeyStore");
            return true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            Log.logErrorWithTrace("Error happened when try to init key pair generator", e);
        }
        return false;
    }

    /**
     * Replaces the keystore field with a newly loaded AndroidKeyStore instance; load(null) is
     * needed before any entry can be read, as this keystore takes no stream or password.
     */
    private boolean initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            Log.logErrorWithTrace("Error happened when try to init KeyStore", e);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean generateKey(String keyAlias) {
        if (!initKeyPairGenerator()) {
            return false;
        }
        try {
            KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setUserAuthenticationRequired(true)
                    .build();
            keyPairGenerator.initialize(keySpec);
            keyPairGenerator.generateKeyPair();
            return true;
        } catch (InvalidAlgorithmParameterException e) {
            Log.logErrorWithTrace("Error happened when try to generate new key for key alias = " + keyAlias, e);
        }
        return false;
    }

    private void initDecryptCipher(@NonNull String keyAlias) throws InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // Reads the private key by alias with no password; cipher.init throws InvalidKeyException
        // when the key can no longer be used, which initCipherInMode handles.
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
    }

    private void initEncryptCipher(@NonNull String keyAlias)
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // getCertificate returns null for an unknown alias, so ensureKeyExists must have run
        // first.
        PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
        // Rebuilding the public key from its X.509 encoding through a standard KeyFactory gives a
        // key object not bound to the keystore entry's usage restrictions.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
        PublicKey unrestrictedPublicKey = KeyFactory.getInstance(publicKey.getAlgorithm())
                .generatePublic(x509EncodedKeySpec);

        // Sets the OAEP parameters explicitly: SHA-256 as the main digest, SHA-1 for MGF1 and the
        // default empty label; decryption must work with the same parameters for doFinal to
        // succeed.
        OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1,
                PSource.PSpecified.DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, unrestrictedPublicKey, spec);
    }

    /**
     * Generates a pair only when the alias is absent, so an existing key is never replaced here.
     */
    private boolean ensureKeyExists(String keyAlias) {
        try {
            return keyStore.containsAlias(keyAlias) || generateKey(keyAlias);
        } catch (KeyStoreException e) {
            Log.logErrorWithTrace("Error happened when try to init key for key alias = " + keyAlias, e);
            return false;
        }
    }

    /**
     * The order matters: the keystore must be loaded before ensureKeyExists checks the alias, and
     * each step runs only if the one before succeeded.
     */
    private boolean prepareKey(String keyAlias) {
        return initKeyStore()
                && initCipher()
                && ensureKeyExists(keyAlias);
    }

    /* public API */

    public String encrypt(String stringToEncrypt, @NonNull String keyAlias) {
        // Returns Base64 of the RSA-OAEP ciphertext of the string's bytes in the platform default
        // charset, or null on any failure. Only the public key is used, so no authentication is
        // needed. Input must fit one RSA block; longer input fails in doFinal and yields null.
        // Here InvalidKeyException is logged rather than rethrown.
        try {
            if (prepareKey(keyAlias) && initCipherInMode(keyAlias, Cipher.ENCRYPT_MODE)) {
                return Converter.toBase64(cipher.doFinal(stringToEncrypt.getBytes()));
            }
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            Log.logErrorWithTrace("Error happened when try to encode", e);
        }
        return null;
    }

    /**
     * Decodes Base64 and decrypts with the caller's cipher, which must already be in decrypt mode
     * with the private key, such as the one wrapped by createCryptoObject. Bytes become a string
     * in the default charset, matching encrypt. IllegalArgumentException, block size and padding
     * errors are logged and give null.
     */
    public String decrypt(String encryptedString, @NonNull Cipher cipher) {
        try {
            return new String(cipher.doFinal(Converter.fromBase64(encryptedString)));
        } catch (IllegalArgumentException | IllegalBlockSizeException | BadPaddingException e) {
            Log.logErrorWithTrace("Error happened when try to decode", e);
        }
        return null;
    }

    /**
     * Loads a fresh keystore and removes the alias; a failure is only logged, so the caller gets
     * no signal.
     */
    public void deleteKey(@NonNull String keyAlias) {
        if (initKeyStore()) {
            try {
                keyStore.deleteEntry(keyAlias);
            } catch (KeyStoreException e) {
                Log.logErrorWithTrace("Error happened when try to delete key with alias = " + keyAlias, e);
            }
        }
    }

    /**
     * Returns the cipher keyed with the private key in decrypt mode, wrapped for fingerprint
     * authentication, or null when preparation fails. An InvalidKeyException propagates after
     * initCipherInMode has deleted the alias, so a later call starts with a new pair and text
     * encrypted under the old key can no longer be decrypted.
     */
    public FingerprintManagerCompat.CryptoObject createCryptoObject(@NonNull String keyAlias) throws InvalidKeyException {
        if (prepareKey(keyAlias) && initCipherInMode(keyAlias, Cipher.DECRYPT_MODE)) {
            return new FingerprintManagerCompat.CryptoObject(cipher);
        }
        return null;
    }
}
