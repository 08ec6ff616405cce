/*
 * Registers the Avtor provider and hands out a fresh PKCS#12 file key for any of three file-type
 * names, matched without regard to case. createKey and supportsKeyType both read the same factory
 * map, so they always agree on which types are accepted.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.avtor;

import com.dorvilio.ukey.cryptolib.impl.provider.avtor.key.pkcs12.AvtorPKCS12CryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.provider.CryptoProvider;
import com.dorvilio.ukey.cryptolib.lib.util.function.Supplier;

import java.util.HashMap;
import java.util.Map;

public class AvtorCryptoProvider extends CryptoProvider {

	/**
	 * Maps each lowercase type name to a supplier that builds a new key bound to this provider.
	 * The double-brace initializer is an anonymous HashMap subclass that keeps a reference to the
	 * enclosing provider.
	 */
	private final Map<String, Supplier<FileCryptoKey>> keyFactories = new HashMap<String, Supplier<FileCryptoKey>>() {
		{
			put("pfx", () -> new AvtorPKCS12CryptoKey(AvtorCryptoProvider.this));
			put("pkcs12", () -> new AvtorPKCS12CryptoKey(AvtorCryptoProvider.this));
			put("p12", () -> new AvtorPKCS12CryptoKey(AvtorCryptoProvider.this));
		}
	};

	/**
	 * The type is lowercased before lookup, so "PFX" and "P12" both yield a new
	 * AvtorPKCS12CryptoKey. A null type, or one such as "jks", returns null instead of throwing.
	 */
	@Override public FileCryptoKey createKey(String type) {
		if (type != null) {
			Supplier<FileCryptoKey> factory = keyFactories.get(type.toLowerCase());
			if (factory != null) {
				return factory.get();
			}
		}
		return null;
	}

	@Override public String getName() {
		return "Avtor";
	}

	@Override public boolean supportsKeyType(String type) {
		return type != null && keyFactories.containsKey(type.toLowerCase());
	}
}
