package com.dorvilio.ukey.cryptolib.impl.model.certificate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Ukrainian registry codes of the certificate subject.
 */
@Getter
@AllArgsConstructor
@ToString
public class SubjectAttributes {

	private String SPFMCode;
	private String DRFOCode;
	private String EDRPOUCode;
	private String NBUCode;
}
