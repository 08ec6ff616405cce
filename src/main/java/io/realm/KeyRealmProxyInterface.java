/*
 * Declares a getter and setter for each of twelve key fields. Ten hold plain values (eight
 * strings, a boolean and a Date), deviceInfo links to a single KeyDevice, and certificatesInfo
 * holds a RealmList of CertificateInfo.
 */
package io.realm;

import com.dorvilio.ukey.data.model.key.KeyDevice;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;

import java.util.Date;

public interface KeyRealmProxyInterface {
    public String realmGet$keyId();
    public void realmSet$keyId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$cryptoProvider();
    public void realmSet$cryptoProvider(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * This is a primitive boolean, so unlike the other fields it cannot be null.
     */
    public boolean realmGet$isAvailableOnThisDevice();
    public void realmSet$isAvailableOnThisDevice(boolean value);
    public String realmGet$caProviderId();
    public void realmSet$caProviderId(String value);
    /**
     * This link's type is the KeyDevice model that KeyDeviceRealmProxy maps to its own table.
     */
    public KeyDevice realmGet$deviceInfo();
    public void realmSet$deviceInfo(KeyDevice value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Date realmGet$createDate();
    public void realmSet$createDate(Date value);
    public RealmList<CertificateInfo> realmGet$certificatesInfo();
    public void realmSet$certificatesInfo(RealmList<CertificateInfo> value);
}
