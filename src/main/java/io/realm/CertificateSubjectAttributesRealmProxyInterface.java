/*
 * Declares the getter and setter pairs for the four string properties that
 * CertificateSubjectAttributesRealmProxy implements and that its static copy helpers cast objects
 * to.
 */
package io.realm;

public interface CertificateSubjectAttributesRealmProxyInterface {
    public String realmGet$certificateId();
    public void realmSet$certificateId(String value);
    public String realmGet$SPFMCode();
    public void realmSet$SPFMCode(String value);
    public String realmGet$DRFOCode();
    public void realmSet$DRFOCode(String value);
    public String realmGet$EDRPOUCode();
    public void realmSet$EDRPOUCode(String value);
}
