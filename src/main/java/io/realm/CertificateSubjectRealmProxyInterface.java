/*
 * Declares the accessor contract for a certificate subject record: ten String properties, each
 * read through a realmGet$ method and written through a paired realmSet$ method that an
 * implementing class backs with storage.
 */
package io.realm;

/**
 * Every property is a plain String, with no other type or constraint declared, so what null or
 * empty values mean is left to the implementing class.
 */
public interface CertificateSubjectRealmProxyInterface {
    public String realmGet$subject();
    public void realmSet$subject(String value);
    public String realmGet$commonName();
    public void realmSet$commonName(String value);
    public String realmGet$organization();
    public void realmSet$organization(String value);
    public String realmGet$organizationUnit();
    public void realmSet$organizationUnit(String value);
    public String realmGet$locality();
    public void realmSet$locality(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    public String realmGet$certificateId();
    public void realmSet$certificateId(String value);
}
