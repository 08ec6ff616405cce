/*
 * Declares a getter and setter pair for each of the two stored fields, keyId and
 * encryptedPassword.
 */
package io.realm;

public interface KeySecurityDataRealmProxyInterface {
    public String realmGet$keyId();
    public void realmSet$keyId(String value);
    public String realmGet$encryptedPassword();
    public void realmSet$encryptedPassword(String value);
}
