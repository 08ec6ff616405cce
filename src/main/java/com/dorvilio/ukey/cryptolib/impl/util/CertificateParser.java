/*
 * Builds a CertificateData summary of an X.509 certificate from two parsers. The IIT end-user
 * library, looked up through the Crypto provider registry, supplies most fields. SpongyCastle
 * reads some issuer and subject name attributes and the authority key identifier. The byte-array
 * overload first extracts the signer certificate from a signature with SignatureParser and decodes
 * it with CertificateUtil, then follows the same path. Parsing needs a provider registered as
 * "IIT" that is an IITCryptoProvider.
 */
package com.dorvilio.ukey.cryptolib.impl.util;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserCertificateInfoEx;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.CertificateData;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.IssuerData;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.PrivateKeyDetails;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.PublicKeyDetails;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.SubjectAttributes;
import com.dorvilio.ukey.cryptolib.impl.model.certificate.SubjectData;
import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.signatures.CantParseSignatureException;
import com.dorvilio.ukey.cryptolib.lib.util.Converter;

import java.security.cert.X509Certificate;

import lombok.SneakyThrows;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.AttributeTypeAndValue;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;
import org.spongycastle.asn1.x509.AuthorityKeyIdentifier;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;

public class CertificateParser {

	/**
	 * parse certificate details
	 * @param certificate cert
	 * @return parsed cert
	 */
	@SneakyThrows
	public static CertificateData parseCertificate(X509Certificate certificate) {
		// Every exception in this block is caught below and wrapped, including a missing or
		// non-IIT provider. @SneakyThrows lets that checked wrapper escape although the method
		// declares no throws clause.
		try {
	        // The IIT parser takes the encoded bytes, while the SpongyCastle holder below is built
	        // from the certificate object itself.
	        byte[] certificateBytes = certificate.getEncoded();
			EndUserCertificateInfoEx cerInfoEx = ((IITCryptoProvider)Crypto.getInstance().findProvider("IIT"))
														.getEndUser().ParseCertificateEx(certificateBytes);
			X509CertificateHolder certificateHolder = new JcaX509CertificateHolder(certificate);
			
			// Issuer attributes come from SpongyCastle RDN lookups, each null when the name lacks
			// that attribute; the full issuer string and common name come from the IIT parser.
			X500Name issuerName = certificateHolder.getIssuer();
			String issuerOrgName = getRdnValue(issuerName, BCStyle.SERIALNUMBER);
			String issuerStateName = getRdnValue(issuerName, BCStyle.O);
			String issuerLocalityName = getRdnValue(issuerName, BCStyle.OU);
			String issuerEmailName = getRdnValue(issuerName, BCStyle.L);
			String issuerCountryName = getRdnValue(issuerName, BCStyle.C);
			IssuerData issuerData = new IssuerData(
					cerInfoEx.GetIssuer(), issuerOrgName, cerInfoEx.GetIssuerCN(), issuerStateName, 
					issuerLocalityName, issuerEmailName, issuerCountryName);
			
			X500Name subjectName = certificateHolder.getSubject();
			// Only the serial-number and country subject attributes are read from the X500Name;
			// every other subject field comes from the IIT parser.
			String subjectOrgNameText = getRdnValue(subjectName, BCStyle.SERIALNUMBER);
			String subjectCountryNameText = getRdnValue(subjectName, BCStyle.C);
			SubjectData subjectData = new SubjectData(
					cerInfoEx.GetSubject(), subjectOrgNameText, cerInfoEx.GetSubjCN(), cerInfoEx.GetSubjOrg(), 
					cerInfoEx.GetSubjOrgUnit(), cerInfoEx.GetSubjLocality(), cerInfoEx.GetSubjState(), subjectCountryNameText, 
					cerInfoEx.GetSubjEMail(), cerInfoEx.GetSubjPhone());
			
			SubjectAttributes subjectAttributes = new SubjectAttributes(cerInfoEx.GetSubjSPFMCode(), 
					cerInfoEx.GetSubjDRFOCode(), cerInfoEx.GetSubjEDRPOUCode(), cerInfoEx.GetSubjNBUCode());
			
			PublicKeyDetails publicKeyDetails = new PublicKeyDetails(
					cerInfoEx.GetPublicKeyBits(), cerInfoEx.GetPublicKey(), cerInfoEx.GetPublicKeyID());
			
			PrivateKeyDetails privateKeyDetails = new PrivateKeyDetails(
					cerInfoEx.IsPrivKeyTimesAvail(), cerInfoEx.GetPrivKeyBeginTime(), cerInfoEx.GetPrivKeyEndTime());
			
			// Without an authority key identifier extension, getExtension returns null and this
			// chain throws. The caller then gets a CryptoCertificateConvertException rather than
			// data with an empty field.
			AuthorityKeyIdentifier authorityKeyIdentifier = AuthorityKeyIdentifier.
					getInstance(certificateHolder.getExtension(Extension.authorityKeyIdentifier).getParsedValue());
			
			String authorityKeyIdentifierText = 
					Converter.toHex(authorityKeyIdentifier.getKeyIdentifier());
			
			// Signature algorithm name and validity dates come from the JCA certificate; serial,
			// key usages, policies and access points come from the IIT parse.
			return new CertificateData(cerInfoEx.GetSerial(),
					certificate.getSigAlgName(),
					authorityKeyIdentifierText,
					certificate.getNotBefore(), certificate.getNotAfter(),
					cerInfoEx.GetKeyUsage(), cerInfoEx.GetExtKeyUsages(), cerInfoEx.GetPolicies(),
					cerInfoEx.GetCrlDistribPoint1(), cerInfoEx.GetCrlDistribPoint2(), 
					cerInfoEx.GetOCSPAccessInfo(), cerInfoEx.GetIssuerAccessInfo(), 
					cerInfoEx.GetTSPAccessInfo(), issuerData, subjectData, subjectAttributes,
					privateKeyDetails, publicKeyDetails
			);
			
		} catch (Exception e) {
			throw new CryptoCertificateConvertException(e);
		}
	}

	/**
	 * parse signer certificate details from signature
	 * @param sign signature
	 * @return parsed cert
	 */
	public static CertificateData parseCertificate(byte[] sign) throws CryptoCertificateConvertException, CantParseSignatureException {
		// SignatureParser failures surface as CantParseSignatureException. The extracted bytes are
		// decoded with a fresh X.509 factory and then parsed like a certificate given directly.
		return parseCertificate(CertificateUtil.toX509Certificate(SignatureParser.extractSignerCertificate(sign)));
	}

	/**
	 * Returns the text of the first attribute in the first RDN of the given type, or null when the
	 * name has no such RDN or the value is absent. With two C RDNs, only the first is read.
	 */
	private static String getRdnValue(X500Name name, ASN1ObjectIdentifier id) {
		RDN[] jOrganization = name.getRDNs(id);
		if(jOrganization != null && jOrganization.length > 0) {
			AttributeTypeAndValue item = jOrganization[0].getFirst();
			if(item != null) {
				ASN1Encodable value = item.getValue();
				if(value != null) {
					// IETFUtils.valueToString returns the string form, so a value containing a
					// character such as a comma comes back escaped.
					return IETFUtils.valueToString(value);
				}
			}
		}
		return null;
	}
}
