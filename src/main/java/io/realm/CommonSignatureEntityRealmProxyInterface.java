/*
 * Declares the accessor contract for a signature entity: string id, user id and status, a creation
 * date, and links to a common-request entity and a key-details entity. Scalar fields use
 * realmGet$/realmSet$ pairs, while the two entity links use plain get/set names.
 */
package io.realm;

import com.dorvilio.ukey.data.local.database.entity.CommonRequestEntity;
import com.dorvilio.ukey.data.local.database.entity.SignatureKeyDetailsEntity;

import java.util.Date;

public interface CommonSignatureEntityRealmProxyInterface {
    public String realmGet$signatureId();
    public void realmSet$signatureId(String value);
    public CommonRequestEntity getCommonRequest();
    public void setCommonRequest(CommonRequestEntity value);
    public SignatureKeyDetailsEntity getKeyDetails();
    public void setKeyDetails(SignatureKeyDetailsEntity value);
    public Date realmGet$createDate();
    public void realmSet$createDate(Date value);
    /**
     * Alongside the realmGet$/realmSet$ pair for createDate, the interface also requires this
     * getCreateDate2/setCreateDate pair; signatureId follows the same pattern below.
     */
    public Date getCreateDate2();
    public void setCreateDate(Date value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String getSignatureId2();
    public void setSignatureId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
