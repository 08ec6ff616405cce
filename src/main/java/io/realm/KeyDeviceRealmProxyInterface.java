/*
 * Declares a getter and setter for each of KeyDevice's eight string fields. KeyDeviceRealmProxy
 * implements them, and its static helpers cast KeyDevice instances and proxies to this interface
 * to move field values.
 */
package io.realm;

public interface KeyDeviceRealmProxyInterface {
    public String realmGet$keyId();
    /**
     * On KeyDeviceRealmProxy this setter never stores a value; it either returns or throws
     * RealmException.
     */
    public void realmSet$keyId(String value);
    public String realmGet$os();
    public void realmSet$os(String value);
    public String realmGet$osVersion();
    public void realmSet$osVersion(String value);
    public String realmGet$deviceModel();
    public void realmSet$deviceModel(String value);
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$imei();
    public void realmSet$imei(String value);
    public String realmGet$applicationVersion();
    public void realmSet$applicationVersion(String value);
    public String realmGet$applicationId();
    public void realmSet$applicationId(String value);
}
