package com.dorvilio.ukey.cryptolib.impl.provider.avtor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorvilio.ukey.cryptolib.CryptoTestCase;
import com.dorvilio.ukey.cryptolib.CryptoTestKeys;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** DSTU 4145 keys through the Avtor provider (DsLib), as the app's start registers it. */
public class AvtorCryptoProviderTest extends CryptoTestCase {

    private static final String PASSWORD = "ключ-1234";
    private static final byte[] DATA = "Заява про надання адміністративної послуги".getBytes(StandardCharsets.UTF_8);

    private static FileCryptoKey open(File file, String password) throws Exception {
        return open("Avtor", file, password);
    }

    @Test
    public void opensADstuContainerWithItsPasswordAndRefusesAWrongOne() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu("CN=Петренко Іван,SERIALNUMBER=3012345678,C=UA", "3012345678");
        File file = keys.writePkcs12(file("key.pfx"), PASSWORD);

        assertEquals(Collections.singletonList(keys.certificate), open(file, PASSWORD).getCertificates());
        try {
            open(file, "не той пароль");
            fail("opened with a wrong password");
        } catch (KeyPasswordIncorrectException expected) {
        }
    }

    @Test
    public void signsWithADstuKeyAndTheSignaturesVerify() throws Exception {
        CryptoTestKeys keys = CryptoTestKeys.dstu("CN=Петренко Іван,SERIALNUMBER=3012345678,C=UA", "3012345678");
        RxFileCryptoKey key = RxFileCryptoKey.create(open(keys.writePkcs12(file("key.pfx"), PASSWORD),
                PASSWORD));

        byte[] internal = key.signBuffer(DATA, new SignatureParams.Builder().setDetached(false).build()).blockingGet();
        assertArrayEquals(DATA, CryptoTestKeys.verifySignature(internal, null));
        byte[] detached = key.signBuffer(DATA, new SignatureParams.Builder().setDetached(true).build()).blockingGet();
        CryptoTestKeys.verifySignature(detached, DATA);
    }
}
