/*
 * Declares getter and setter pairs for a certificate record: string id, status, serialNumber,
 * signatureAlgorithm and authorityKeyIdentifier, the Date bounds validFrom and validTo, and linked
 * CertificateIssuer, CertificateSubject and CertificateSubjectAttributes objects. Code that casts
 * an object to this interface can read or write any of these fields without knowing its concrete
 * class.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.certificate.CertificateIssuer;
import com.dorvilio.ukey.data.model.key.certificate.CertificateSubject;
import com.dorvilio.ukey.data.model.key.certificate.CertificateSubjectAttributes;

import java.util.Date;

public interface CertificateInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    public Date realmGet$validFrom();
    public void realmSet$validFrom(Date value);
    public Date realmGet$validTo();
    public void realmSet$validTo(Date value);
    public String realmGet$signatureAlgorithm();
    public void realmSet$signatureAlgorithm(String value);
    public String realmGet$authorityKeyIdentifier();
    public void realmSet$authorityKeyIdentifier(String value);
    /**
     * The last three pairs take model objects rather than strings or dates.
     */
    public CertificateIssuer realmGet$issuer();
    public void realmSet$issuer(CertificateIssuer value);
    public CertificateSubject realmGet$subject();
    public void realmSet$subject(CertificateSubject value);
    public CertificateSubjectAttributes realmGet$subjectAttributes();
    public void realmSet$subjectAttributes(CertificateSubjectAttributes value);
}
