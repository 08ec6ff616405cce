/*
 * Declares getter and setter pairs for a CAProvider's seven fields. CAProviderRealmProxy
 * implements them, and its copy methods cast CAProvider objects to this interface to read and
 * write those fields.
 */
package io.realm;

import com.dorvilio.ukey.data.model.caprovider.CAServer;

public interface CAProviderRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$address();
    void realmSet$address(String value);
    RealmList<String> realmGet$aliases();
    void realmSet$aliases(RealmList<String> value);
    CAServer realmGet$ocsp();
    void realmSet$ocsp(CAServer value);
    CAServer realmGet$cmp();
    void realmSet$cmp(CAServer value);
    CAServer realmGet$tsp();
    void realmSet$tsp(CAServer value);
}
