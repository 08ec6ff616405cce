/*
 * Read-only holder of the subject fields parsed from a certificate; Lombok adds getters, toString
 * and a ten-parameter constructor that follows the field order, so reordering the fields changes
 * its signature.
 */
package com.dorvilio.ukey.cryptolib.impl.model.certificate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Subject part of x509 certificate data.
 */
@Getter
@AllArgsConstructor
@ToString
public class SubjectData {

	private String subject;
	private String serialNumber;
	private String commonName;
	private String organization;
	private String organizationUnit;
	private String locality;
	private String state;
	private String country;
	private String email;
	private String phone;
}
