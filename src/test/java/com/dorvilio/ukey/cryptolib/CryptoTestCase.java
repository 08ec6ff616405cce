package com.dorvilio.ukey.cryptolib;

import com.dorvilio.ukey.AppTestCase;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.rx.key.RxFileCryptoKey;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The app started as its manifest starts it, with crypto as its start configures it (UKeyApplication through
 * CryptoConfigurationImpl).
 */
public abstract class CryptoTestCase extends AppTestCase {

    /** Crypto once the app's start has configured it. */
    protected static Crypto crypto() {
        waitUntil("crypto configured by the app's start",
                () -> ReflectionHelpers.getStaticField(Crypto.class, "instance") != null
                        && Crypto.getInstance().getSelectedProvider() != null);
        return Crypto.getInstance();
    }

    /** Opens a key file as the app does: a key of the stored type from the named provider, loaded with the password. */
    protected static FileCryptoKey open(String provider, File file, String password) throws Exception {
        crypto();
        FileCryptoKey key = RxFileCryptoKey.open("pkcs12", provider).getKey();
        key.load(file, password);
        return key;
    }

    /** A file of the test under the app's files folder (its folder made). */
    protected static File file(String name) {
        File file = new File(app().getFilesDir(), "test/" + name);
        file.getParentFile().mkdirs();
        return file;
    }
}
