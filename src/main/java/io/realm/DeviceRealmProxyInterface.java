/*
 * Declares a getter and setter pair for each of the nine string fields of a Device row;
 * DeviceRealmProxy implements it, and its insert methods cast objects to it to read field values.
 */
package io.realm;

public interface DeviceRealmProxyInterface {
    public String realmGet$os();
    public void realmSet$os(String value);
    public String realmGet$osVersion();
    public void realmSet$osVersion(String value);
    public String realmGet$deviceModel();
    public void realmSet$deviceModel(String value);
    public String realmGet$notificationsToken();
    public void realmSet$notificationsToken(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    /**
     * In DeviceRealmProxy this setter never writes: it throws RealmException when proxyState.f()
     * is false and otherwise does nothing.
     */
    public String realmGet$deviceId();
    public void realmSet$deviceId(String value);
    public String realmGet$imei();
    public void realmSet$imei(String value);
    public String realmGet$applicationVersion();
    public void realmSet$applicationVersion(String value);
    public String realmGet$applicationId();
    public void realmSet$applicationId(String value);
}
