/*
 * Declares get/set pairs for the four RequestKeyFilter fields, which the proxy implements and its
 * static copy helpers call through casts.
 */
package io.realm;

public interface RequestKeyFilterRealmProxyInterface {
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    public RealmList<String> realmGet$keyIds();
    public void realmSet$keyIds(RealmList<String> value);
    public String realmGet$EDRPOU();
    public void realmSet$EDRPOU(String value);
    public String realmGet$DRFO();
    public void realmSet$DRFO(String value);
}
