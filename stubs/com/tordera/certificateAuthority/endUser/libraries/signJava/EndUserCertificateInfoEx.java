// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1GeneralizedTime;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1String;
import org.spongycastle.asn1.DERIA5String;
import org.spongycastle.asn1.ua.DSTU4145NamedCurves;
import org.spongycastle.asn1.ua.DSTU4145Params;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;
import org.spongycastle.asn1.x509.AccessDescription;
import org.spongycastle.asn1.x509.CRLDistPoint;
import org.spongycastle.asn1.x509.CertificatePolicies;
import org.spongycastle.asn1.x509.DistributionPoint;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.ExtendedKeyUsage;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.asn1.x509.KeyPurposeId;
import org.spongycastle.asn1.x509.KeyUsage;
import org.spongycastle.asn1.x509.PolicyInformation;
import org.spongycastle.asn1.x509.PrivateKeyUsagePeriod;
import org.spongycastle.asn1.pkcs.RSAPublicKey;
import org.spongycastle.asn1.x509.SubjectDirectoryAttributes;
import org.spongycastle.asn1.x509.SubjectKeyIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.util.encoders.Hex;

/**
 * Details of a certificate, read from its X.509 fields. Missing fields give "".
 */
public class EndUserCertificateInfoEx extends EndUserCertificateInfo {

    /** Ukrainian subject directory attributes (DSTU profile of qualified certificates). */
    private static final String DRFO = "1.2.804.2.1.1.1.11.1.4.1.1";
    private static final String EDRPOU = "1.2.804.2.1.1.1.11.1.4.2.1";
    private static final String NBU = "1.2.804.2.1.1.1.11.1.4.3.1";
    private static final String SPFM = "1.2.804.2.1.1.1.11.1.4.4.1";
    private static final ASN1ObjectIdentifier TIME_STAMPING = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.48.3");

    private static final String[] KEY_USAGES = {"digitalSignature", "nonRepudiation", "keyEncipherment",
            "dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};
    private static final int[] KEY_USAGE_BITS = {KeyUsage.digitalSignature, KeyUsage.nonRepudiation,
            KeyUsage.keyEncipherment, KeyUsage.dataEncipherment, KeyUsage.keyAgreement, KeyUsage.keyCertSign,
            KeyUsage.cRLSign, KeyUsage.encipherOnly, KeyUsage.decipherOnly};

    EndUserCertificateInfoEx(X509CertificateHolder certificate) {
        super(certificate);
    }

    public String GetIssuerCN() {
        return rdn(certificate.getIssuer(), BCStyle.CN);
    }

    public String GetSubject() {
        return certificate.getSubject().toString();
    }

    public String GetSubjCN() {
        return rdn(certificate.getSubject(), BCStyle.CN);
    }

    public String GetSubjOrg() {
        return rdn(certificate.getSubject(), BCStyle.O);
    }

    public String GetSubjOrgUnit() {
        return rdn(certificate.getSubject(), BCStyle.OU);
    }

    public String GetSubjLocality() {
        return rdn(certificate.getSubject(), BCStyle.L);
    }

    public String GetSubjState() {
        return rdn(certificate.getSubject(), BCStyle.ST);
    }

    public String GetSubjEMail() {
        return rdn(certificate.getSubject(), BCStyle.EmailAddress);
    }

    public String GetSubjPhone() {
        return rdn(certificate.getSubject(), BCStyle.TELEPHONE_NUMBER);
    }

    public String GetSubjSPFMCode() {
        return directoryAttribute(SPFM);
    }

    public String GetSubjDRFOCode() {
        return directoryAttribute(DRFO);
    }

    public String GetSubjEDRPOUCode() {
        return directoryAttribute(EDRPOU);
    }

    public String GetSubjNBUCode() {
        return directoryAttribute(NBU);
    }

    /** 1 for a DSTU 4145 key, 2 for an RSA key, 0 for any other. */
    public int GetPublicKeyType() {
        return EndUserKey.keyType(certificate);
    }

    /** RSA modulus length, or the field size of a DSTU 4145 curve. */
    public int GetPublicKeyBits() {
        SubjectPublicKeyInfo info = certificate.getSubjectPublicKeyInfo();
        try {
            switch (GetPublicKeyType()) {
                case 2:
                    return RSAPublicKey.getInstance(info.parsePublicKey()).getModulus().bitLength();
                case 1:
                    DSTU4145Params params = DSTU4145Params.getInstance(info.getAlgorithm().getParameters());
                    return params.isNamedCurve()
                            ? DSTU4145NamedCurves.getByOID(params.getNamedCurve()).getCurve().getFieldSize()
                            : params.getECBinary().getField().getM();
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** The public key bits in upper-case hex. */
    public String GetPublicKey() {
        return Hex.toHexString(certificate.getSubjectPublicKeyInfo().getPublicKeyData().getBytes()).toUpperCase();
    }

    /** The subject key identifier in upper-case hex. */
    public String GetPublicKeyID() {
        SubjectKeyIdentifier id = SubjectKeyIdentifier.fromExtensions(certificate.getExtensions());
        return id == null ? "" : Hex.toHexString(id.getKeyIdentifier()).toUpperCase();
    }

    public boolean IsPrivKeyTimesAvail() {
        return privateKeyUsagePeriod() != null;
    }

    public Date GetPrivKeyBeginTime() {
        PrivateKeyUsagePeriod period = privateKeyUsagePeriod();
        return period == null ? null : date(period.getNotBefore());
    }

    public Date GetPrivKeyEndTime() {
        PrivateKeyUsagePeriod period = privateKeyUsagePeriod();
        return period == null ? null : date(period.getNotAfter());
    }

    /** Names of the key usages, comma separated. */
    public String GetKeyUsage() {
        KeyUsage usage = KeyUsage.fromExtensions(certificate.getExtensions());
        List<String> names = new ArrayList<>();
        for (int i = 0; usage != null && i < KEY_USAGES.length; i++) {
            if (usage.hasUsages(KEY_USAGE_BITS[i])) {
                names.add(KEY_USAGES[i]);
            }
        }
        return String.join(", ", names);
    }

    /** Extended key usage OIDs, comma separated. */
    public String GetExtKeyUsages() {
        ExtendedKeyUsage usage = ExtendedKeyUsage.fromExtensions(certificate.getExtensions());
        List<String> oids = new ArrayList<>();
        if (usage != null) {
            for (KeyPurposeId id : usage.getUsages()) {
                oids.add(id.getId());
            }
        }
        return String.join(", ", oids);
    }

    /** Certificate policy OIDs, comma separated. */
    public String GetPolicies() {
        CertificatePolicies policies = CertificatePolicies.fromExtensions(certificate.getExtensions());
        List<String> oids = new ArrayList<>();
        if (policies != null) {
            for (PolicyInformation policy : policies.getPolicyInformation()) {
                oids.add(policy.getPolicyIdentifier().getId());
            }
        }
        return String.join(", ", oids);
    }

    /** The full CRL location. */
    public String GetCrlDistribPoint1() {
        return distributionPoint(Extension.cRLDistributionPoints);
    }

    /** The delta CRL location. */
    public String GetCrlDistribPoint2() {
        return distributionPoint(Extension.freshestCRL);
    }

    public String GetOCSPAccessInfo() {
        return access(Extension.authorityInfoAccess, AccessDescription.id_ad_ocsp);
    }

    public String GetIssuerAccessInfo() {
        return access(Extension.authorityInfoAccess, AccessDescription.id_ad_caIssuers);
    }

    public String GetTSPAccessInfo() {
        return access(Extension.subjectInfoAccess, TIME_STAMPING);
    }

    private static String rdn(X500Name name, ASN1ObjectIdentifier type) {
        RDN[] rdns = name.getRDNs(type);
        return rdns.length == 0 ? "" : text(rdns[0].getFirst().getValue());
    }

    private static String text(ASN1Encodable value) {
        return value instanceof ASN1String ? ((ASN1String) value).getString() : IETFUtils.valueToString(value);
    }

    private String directoryAttribute(String oid) {
        Extension extension = certificate.getExtension(Extension.subjectDirectoryAttributes);
        if (extension != null) {
            for (Object item : SubjectDirectoryAttributes.getInstance(extension.getParsedValue()).getAttributes()) {
                org.spongycastle.asn1.x509.Attribute attribute = (org.spongycastle.asn1.x509.Attribute) item;
                if (attribute.getAttrType().getId().equals(oid) && attribute.getAttrValues().size() > 0) {
                    return text(attribute.getAttrValues().getObjectAt(0));
                }
            }
        }
        return "";
    }

    private PrivateKeyUsagePeriod privateKeyUsagePeriod() {
        Extension extension = certificate.getExtension(Extension.privateKeyUsagePeriod);
        return extension == null ? null : PrivateKeyUsagePeriod.getInstance(extension.getParsedValue());
    }

    private static Date date(ASN1GeneralizedTime time) {
        try {
            return time == null ? null : time.getDate();
        } catch (ParseException e) {
            return null;
        }
    }

    private String distributionPoint(ASN1ObjectIdentifier extensionId) {
        Extension extension = certificate.getExtension(extensionId);
        if (extension != null) {
            for (DistributionPoint point : CRLDistPoint.getInstance(extension.getParsedValue()).getDistributionPoints()) {
                DistributionPointName name = point.getDistributionPoint();
                if (name != null && name.getType() == DistributionPointName.FULL_NAME) {
                    String uri = uri(GeneralNames.getInstance(name.getName()).getNames());
                    if (!uri.isEmpty()) {
                        return uri;
                    }
                }
            }
        }
        return "";
    }

    private String access(ASN1ObjectIdentifier extensionId, ASN1ObjectIdentifier method) {
        Extension extension = certificate.getExtension(extensionId);
        if (extension != null) {
            for (ASN1Encodable item : ASN1Sequence.getInstance(extension.getParsedValue()).toArray()) {
                AccessDescription description = AccessDescription.getInstance(item);
                if (description.getAccessMethod().equals(method)) {
                    return uri(new GeneralName[]{description.getAccessLocation()});
                }
            }
        }
        return "";
    }

    private static String uri(GeneralName[] names) {
        for (GeneralName name : names) {
            if (name.getTagNo() == GeneralName.uniformResourceIdentifier) {
                return DERIA5String.getInstance(name.getName()).getString();
            }
        }
        return "";
    }
}
