/*
 * Declares a getter and setter for each of the eight string properties; the proxy's copy methods
 * cast model objects to it, so every model passed to them must implement it.
 */
package io.realm;

public interface CertificateIssuerRealmProxyInterface {
    public String realmGet$certificateId();
    public void realmSet$certificateId(String value);
    public String realmGet$issuer();
    public void realmSet$issuer(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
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
}
