/*
 * Single-method contract turning raw signature bytes into their text form.
 */
package com.dorvilio.ukey.data.datamanagers.signature.converter;

public interface SignatureConverter {
    String convert(byte[] signature);
}
