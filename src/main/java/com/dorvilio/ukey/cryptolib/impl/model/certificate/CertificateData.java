/*
 * Plain holder for the fields of one X.509 certificate, filled once through the constructor and
 * never changed afterwards. Some fields have getters, while the others (key usage, policies,
 * distribution points and access info, key details) can only be read through toString.
 */
package com.dorvilio.ukey.cryptolib.impl.model.certificate;

import java.util.Date;

/**
 * Holder for x509 certificate data.
 */
public class CertificateData {

	private String serialNumber;
	private String signatureAlgorithm;
	private String authorityKeyIdentifier;

	private Date validFrom;
	private Date validTo;

	private String keyUsage;

	private String extKeyUsages;
	private String policies;

	private String crlDistributionPoint;
	private String crlDeltaDistributionPoint;

	private String ocspAccessInfo;
	private String issuerAccessInfo;
	private String tspAccessInfo;

	private IssuerData issuer;
	private SubjectData subject;
	private SubjectAttributes subjectAttributes;

	private PrivateKeyDetails privateKeyDetails;
	private PublicKeyDetails publicKeyDetails;

	/**
	 * Each argument is stored exactly as passed. Nothing is checked for null and no argument is
	 * copied, so the object shares references with the caller.
	 */
	public CertificateData(String serialNumber, String signatureAlgorithm, String authorityKeyIdentifier, Date validFrom,
	                       Date validTo, String keyUsage, String extKeyUsages, String policies,
	                       String crlDistributionPoint, String crlDeltaDistributionPoint, String ocspAccessInfo,
	                       String issuerAccessInfo, String tspAccessInfo, IssuerData issuer, SubjectData subject,
	                       SubjectAttributes subjectAttributes, PrivateKeyDetails privateKeyDetails,
	                       PublicKeyDetails publicKeyDetails) {
		this.serialNumber = serialNumber;
		this.signatureAlgorithm = signatureAlgorithm;
		this.authorityKeyIdentifier = authorityKeyIdentifier;
		this.validFrom = validFrom;
		this.validTo = validTo;
		this.keyUsage = keyUsage;
		this.extKeyUsages = extKeyUsages;
		this.policies = policies;
		this.crlDistributionPoint = crlDistributionPoint;
		this.crlDeltaDistributionPoint = crlDeltaDistributionPoint;
		this.ocspAccessInfo = ocspAccessInfo;
		this.issuerAccessInfo = issuerAccessInfo;
		this.tspAccessInfo = tspAccessInfo;
		this.issuer = issuer;
		this.subject = subject;
		this.subjectAttributes = subjectAttributes;
		this.privateKeyDetails = privateKeyDetails;
		this.publicKeyDetails = publicKeyDetails;
	}

	public String getAuthorityKeyIdentifier() {
		return authorityKeyIdentifier;
	}

	public IssuerData getIssuer() {
		return issuer;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	public SubjectData getSubject() {
		return subject;
	}

	public SubjectAttributes getSubjectAttributes() {
		return subjectAttributes;
	}

	/**
	 * Returns the stored Date object itself, so a caller who mutates it also changes the validity
	 * start held here.
	 */
	public Date getValidFrom() {
		return validFrom;
	}

	/**
	 * Same as getValidFrom: the returned Date is the stored instance, not a copy.
	 */
	public Date getValidTo() {
		return validTo;
	}

	/**
	 * Puts every field on its own tab-indented line. String fields are wrapped in single quotes,
	 * while Dates and nested objects are not and use their own toString. A null field prints as
	 * null, for example serialNumber='null'.
	 */
	@Override public String toString() {
		return "CertificateData{" +
				"\n\tserialNumber='" + serialNumber + '\'' +
				"\n\tsignatureAlgorithm='" + signatureAlgorithm + '\'' +
				"\n\tauthorityKeyIdentifier='" + authorityKeyIdentifier + '\'' +
				"\n\tvalidFrom=" + validFrom +
				"\n\tvalidTo=" + validTo +
				"\n\tkeyUsage='" + keyUsage + '\'' +
				"\n\textKeyUsages='" + extKeyUsages + '\'' +
				"\n\tpolicies='" + policies + '\'' +
				"\n\tcrlDistributionPoint='" + crlDistributionPoint + '\'' +
				"\n\tcrlDeltaDistributionPoint='" + crlDeltaDistributionPoint + '\'' +
				"\n\tOCSPAccessInfo='" + ocspAccessInfo + '\'' +
				"\n\tissuerAccessInfo='" + issuerAccessInfo + '\'' +
				"\n\tTSPAccessInfo='" + tspAccessInfo + '\'' +
				"\n\tissuer=" + issuer +
				"\n\tsubject=" + subject +
				"\n\tsubjectAttributes=" + subjectAttributes +
				"\n\tprivateKeyDetails=" + privateKeyDetails +
				"\n\tpublicKeyDetails=" + publicKeyDetails +
				"\n}";
	}
}
