package io.realm;

import com.dorvilio.ukey.data.model.key.Key;

/**
 * Accessors that the proxy implements for signatureId, certificateSerialNumber (l, a(String)) and
 * the Key link (j, a(Key)).
 */
public interface SignatureKeyDetailsEntityRealmProxyInterface {
    public String realmGet$signatureId();
    public void realmSet$signatureId(String value);
    public String l();
    public void a(String value);
    public Key j();
    public void a(Key value);
}
