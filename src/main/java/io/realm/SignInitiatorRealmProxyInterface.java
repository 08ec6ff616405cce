/*
 * Declares a getter and setter pair for each of the six SignInitiator fields. The proxy implements
 * it, and its static copy methods cast both managed and plain objects to it to move values between
 * them.
 */
package io.realm;

public interface SignInitiatorRealmProxyInterface {
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    public String realmGet$initType();
    public void realmSet$initType(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public String realmGet$logoPath();
    public void realmSet$logoPath(String value);
}
