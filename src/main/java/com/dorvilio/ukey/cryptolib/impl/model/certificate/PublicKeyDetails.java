/*
 * Read-only public key details with Lombok getters and a constructor taking bits, key and keyId in
 * that order.
 */
package com.dorvilio.ukey.cryptolib.impl.model.certificate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Public key of the certificate.
 */
@Getter
@AllArgsConstructor
@ToString
public class PublicKeyDetails {

	private int bits;
	private String key;
	private String keyId;
}
