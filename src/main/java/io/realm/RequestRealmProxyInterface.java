/*
 * Lists the realmGet$/realmSet$ pairs for the eight stored Request fields, which RequestRealmProxy
 * implements by reading and writing its row.
 */
package io.realm;

import com.dorvilio.ukey.data.model.sign.SignInitiator;

import java.util.Date;

public interface RequestRealmProxyInterface {
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$createDate();
    public void realmSet$createDate(Date value);
    public String realmGet$buffer();
    public void realmSet$buffer(String value);
    public String realmGet$bufferEncoding();
    public void realmSet$bufferEncoding(String value);
    /**
     * The link is typed as the SignInitiator model itself, not as an id.
     */
    public SignInitiator realmGet$signInitiator();
    public void realmSet$signInitiator(SignInitiator value);
    public String realmGet$signatureId();
    public void realmSet$signatureId(String value);
}
