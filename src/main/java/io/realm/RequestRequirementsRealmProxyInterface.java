/*
 * Accessor contract for the four RequestRequirements fields. The proxy implements it, and the
 * static copy and insert code casts objects to it.
 */
package io.realm;

import com.dorvilio.ukey.data.model.request.RequestKeyFilter;

public interface RequestRequirementsRealmProxyInterface {
    String realmGet$requestId();
    void realmSet$requestId(String value);
    Boolean realmGet$signWithTimestamp();
    void realmSet$signWithTimestamp(Boolean value);
    Boolean realmGet$internalSignature();
    void realmSet$internalSignature(Boolean value);
    RequestKeyFilter realmGet$keyFilters();
    void realmSet$keyFilters(RequestKeyFilter value);
}
