/*
 * Opens DSTU 4145 and RSA key containers through the provider named "Avtor" and signs with them.
 * Each test writes its container to a file first, then passes the file and a password to the
 * inherited open. Containers come from CryptoTestKeys, except in the long-password case, which
 * uses the JDK's own PKCS#12 keystore with its algorithms forced by system properties that are
 * cleared afterwards. Signing goes through RxFileCryptoKey, and CryptoTestKeys.verifySignature
 * checks each result.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.avtor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvilio.ukey.cryptolib.CryptoTestCase;
import com.dorvilio.ukey.cryptolib.CryptoTestKeys;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;

import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** DSTU 4145 keys through the Avtor provider (DsLib), as the app's start registers it. */
public class AvtorCryptoProviderTest extends CryptoTestCase {

    private static final String PASSWORD = "ключ-1234";
    /**
     * UTF-8 bytes of a Cyrillic text; the signing test compares these exact bytes with what
     * verification gives back.
     */
    private static final byte[] DATA = "Заява про надання адміністративної послуги".getBytes(StandardCharsets.UTF_8);

    /**
     * Fixes the provider name for every open in this class; the inherited open taking a name does
     * the work.
     */
    private static FileCryptoKey open(File file, String password) throws Exception {
        return open("Avtor", file, password);
    }

    @Test
    public void opensADstuContainerWithItsPasswordAndRefusesAWrongOne() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu("CN=Петренко Іван,SERIALNUMBER=3012345678,C=UA", "3012345678");
        // The container is written under PASSWORD, so only that password is expected to open it.
        File file = keys.writePkcs12(file("key.pfx"), PASSWORD);

        // The opened key must hold exactly one certificate, the one issued to the generated key.
        assertEquals(Collections.singletonList(keys.certificate), open(file, PASSWORD).getCertificates());
        try {
            // A wrong password must raise KeyPasswordIncorrectException; a normal return reaches
            // fail and ends the test.
            open(file, "не той пароль");
            fail("opened with a wrong password");
        } catch (KeyPasswordIncorrectException expected) {
        }
    }

    /**
     * An RSA container as the JDK writes it with the classic PKCS#12 algorithms (3DES key, SHA-1 MAC), under a
     * password longer than the hash block: the key derivation spans more than one block.
     */
    @Test
    public void opensAContainerWhosePasswordIsLongerThanTheHashBlock() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.rsa("CN=Петренко Іван,SERIALNUMBER=3012345678,C=UA", "3012345678");
        // The password has 48 characters. PKCS#12 encodes a password as two bytes per character
        // plus a terminating zero, so it becomes 98 bytes, more than the 64-byte SHA-1 block.
        String password = "довгий пароль до ключа, понад тридцять два знаки";
        // These JDK properties choose the classic PBE key protection, no certificate encryption
        // and a SHA-1 HMAC for the keystore written next.
        System.setProperty("keystore.pkcs12.keyProtectionAlgorithm", "PBEWithSHA1AndDESede");
        System.setProperty("keystore.pkcs12.certProtectionAlgorithm", "NONE");
        System.setProperty("keystore.pkcs12.macAlgorithm", "HmacPBESHA1");
        File file = file("long.p12");
        try {
            // The SUN provider's PKCS12 keystore is requested by name, so the JDK's own writer,
            // which reads these properties, produces the file.
            KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
            // Loading with a null stream creates an empty keystore; entries can only be set on a
            // loaded store.
            store.load(null, null);
            store.setKeyEntry("key", keys.rsaKey, password.toCharArray(), new Certificate[]{keys.certificate});
            try (OutputStream out = Files.newOutputStream(file.toPath())) {
                store.store(out, password.toCharArray());
            }
        } finally {
            // Cleared in finally so the forced algorithms do not reach keystores written later in
            // the same JVM, even when writing throws.
            System.clearProperty("keystore.pkcs12.keyProtectionAlgorithm");
            System.clearProperty("keystore.pkcs12.certProtectionAlgorithm");
            System.clearProperty("keystore.pkcs12.macAlgorithm");
        }

        // The certificate is found only if the provider derives the key from the whole long
        // password.
        assertTrue(open(file, password).getCertificates().contains(keys.certificate));
    }

    @Test
    public void signsWithADstuKeyAndTheSignaturesVerify() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu("CN=Петренко Іван,SERIALNUMBER=3012345678,C=UA", "3012345678");
        // The opened key is wrapped so that signing returns a Single, which blockingGet waits on.
        RxFileCryptoKey key = RxFileCryptoKey.create(open(keys.writePkcs12(file("key.pfx"), PASSWORD),
                PASSWORD));

        byte[] internal = key.signBuffer(DATA, new SignatureParams.Builder().setDetached(false).build()).blockingGet();
        // With null data, verifySignature returns the content carried in the signature, which must
        // equal the signed bytes.
        assertArrayEquals(DATA, CryptoTestKeys.verifySignature(internal, null));
        byte[] detached = key.signBuffer(DATA, new SignatureParams.Builder().setDetached(true).build()).blockingGet();
        // Detached: the data is given to verification because the signature does not carry it; the
        // return value is unused.
        CryptoTestKeys.verifySignature(detached, DATA);
    }
}
