/*
 * Base for keys loaded from a container file with a password, plus static factories that choose a
 * CryptoProvider from the Crypto singleton and let it create the concrete key. Callers obtain a
 * key through getKeyByType or getKeyByTypeAndProvider and then call load. checkInitialized throws
 * until the protected initialized flag, false at first, is set to true.
 */
package com.dorvilio.ukey.cryptolib.lib.key;

import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyTypeNotSupportedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.provider.CryptoProviderNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.provider.CryptoProvider;
import com.dorvilio.ukey.cryptolib.lib.util.Util;

import java.io.File;

public abstract class FileCryptoKey implements CryptoKey
{
    protected boolean enabled = true;
    protected boolean initialized = false;

    /**
     * Tries the currently selected provider first, then walks the registered providers in order
     * and returns the key from the first one whose supportsKeyType accepts the type. If no
     * provider accepts it, the method throws CryptoKeyTypeNotSupportedException.
     */
    public static FileCryptoKey getKeyByType(String keyType) throws CryptoKeyTypeNotSupportedException{
        CryptoProvider provider = Crypto.getInstance().getSelectedProvider();
        if (provider.supportsKeyType(keyType)) {
            return provider.createKey(keyType);
        } else {
            for (CryptoProvider cryptoProvider : Crypto.getInstance().getProviders()) {
                if (cryptoProvider.supportsKeyType(keyType)) {
                    return cryptoProvider.createKey(keyType);
                }
            }
        }
        throw new CryptoKeyTypeNotSupportedException(keyType);
    }

    /**
     * When Util.isEmpty accepts the provider name, this falls back to the search in getKeyByType.
     * Otherwise the named provider must be found, and a null from its createKey becomes
     * CryptoKeyTypeNotSupportedException carrying the provider's name. Unlike getKeyByType, this
     * path never asks supportsKeyType.
     */
    public static FileCryptoKey getKeyByTypeAndProvider(String keyType, String providerName) throws CryptoKeyTypeNotSupportedException, CryptoProviderNotFoundException {
        if (Util.isEmpty(providerName)) {
            return getKeyByType(keyType);
        } else {
            CryptoProvider provider = Crypto.getInstance().findProvider(providerName);
            if (provider == null) {
                throw new CryptoProviderNotFoundException(providerName);
            } else {
                FileCryptoKey cryptoKey = provider.createKey(keyType);
                if (cryptoKey == null) {
                    throw new CryptoKeyTypeNotSupportedException(keyType, provider.getName());
                } else {
                    return cryptoKey;
                }
            }
        }
    }

    public abstract void load(File keyContainerFile, String password) throws CryptoKeyException, KeyCertificatesNotFoundException, KeyPasswordIncorrectException;

    /**
     * The enabled flag starts true and nothing in this class reads it.
     */
    public void setEnabled(boolean value){
        this.enabled = value;
    }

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
