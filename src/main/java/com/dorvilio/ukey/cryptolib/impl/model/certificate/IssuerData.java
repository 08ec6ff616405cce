/*
 * Read-only holder of the issuer fields parsed from a certificate; Lombok adds getters, toString
 * and a constructor whose seven parameters follow the field order.
 */
package com.dorvilio.ukey.cryptolib.impl.model.certificate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Issuer part of x509 certificate data.
 */
@Getter
@AllArgsConstructor
@ToString
public class IssuerData {

	private String issuer;
	private String serialNumber;
	private String commonName;
	private String organization;
	private String organizationUnit;
	private String locality;
	private String country;
}
