/*
 * Plug-in point for key creation. FileCryptoKey's factories call supportsKeyType and createKey,
 * and a null from createKey is reported as an unsupported type together with getName.
 */
package com.dorvilio.ukey.cryptolib.lib.provider;

import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;

public abstract class CryptoProvider
{
    public abstract String getName();
    public abstract boolean supportsKeyType(String keyType);
    public abstract FileCryptoKey createKey(String keyType);
}
