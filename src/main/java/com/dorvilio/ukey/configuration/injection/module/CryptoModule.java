/*
 * Builds the key file and key generator managers, each with no constructor arguments and a new
 * instance per call.
 */
package com.dorvilio.ukey.configuration.injection.module;

import com.dorvilio.ukey.data.datamanagers.key.KeyFileManager;
import com.dorvilio.ukey.data.datamanagers.key.KeyGeneratorManager;

public class CryptoModule {

    public KeyFileManager createKeyFileManager() {
        return new KeyFileManager();
    }

    public KeyGeneratorManager createKeyGeneratorManager() {
        return new KeyGeneratorManager();
    }
}
