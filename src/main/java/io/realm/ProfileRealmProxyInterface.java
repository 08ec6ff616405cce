/*
 * Declares getter and setter pairs for ten profile fields, each named realmGet$ or realmSet$ plus
 * the field name. Eight of them carry strings; created carries a Date.
 */
package io.realm;

import com.dorvilio.ukey.data.model.user.Device;

import java.util.Date;

public interface ProfileRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$provider();
    public void realmSet$provider(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$profileImageURL();
    public void realmSet$profileImageURL(String value);
    /**
     * The only pair carrying a collection: devices is read and replaced as a whole RealmList of
     * Device rather than a single value.
     */
    public RealmList<Device> realmGet$devices();
    public void realmSet$devices(RealmList<Device> value);
}
