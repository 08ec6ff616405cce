/*
 * Keeps a protected initialized flag that starts false; checkInitialized throws
 * CryptoKeyNotInitializedException until a subclass sets it, the same guard the cloud and file key
 * bases use.
 */
package com.dorvilio.ukey.cryptolib.lib.key;

import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;

public abstract class TokenCryptoKey implements CryptoKey {
    protected boolean initialized = false;

    protected void checkInitialized() throws CryptoKeyNotInitializedException
    {
        if (!isInitialized())
            throw new CryptoKeyNotInitializedException();
    }

    public boolean isInitialized()
    {
        return initialized;
    }
}
