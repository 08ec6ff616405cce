/*
 * Declares getter and setter pairs for the four RequestInitiator fields;
 * RequestInitiatorRealmProxy implements them, and its copy helpers read source objects through
 * them.
 */
package io.realm;

public interface RequestInitiatorRealmProxyInterface {
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    public String realmGet$initType();
    public void realmSet$initType(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$logoPath();
    public void realmSet$logoPath(String value);
}
