package com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey;

/**
 * Only the implicit no-arg constructor exists, so message and cause are null.
 */
@SuppressWarnings("unused")
/**
 * Описывает исключения типа {@link CryptoKeyNotInitializedException}
 */
public class CryptoKeyNotInitializedException extends CryptoKeyException {
}
