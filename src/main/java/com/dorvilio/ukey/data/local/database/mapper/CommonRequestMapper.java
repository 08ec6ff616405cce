/*
 * Converts request data between the CommonRequest model and the CommonRequestEntity row kept in
 * Realm, copying the same twelve fields in the same order in both directions, so map and unmap
 * mirror each other.
 */
package com.dorvilio.ukey.data.local.database.mapper;

import com.dorvilio.ukey.data.local.database.entity.CommonRequestEntity;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.util.mapper.Mapper;

/**
 * Maps a CommonRequest object to a CommonRequestEntity object and back
 */
public class CommonRequestMapper extends Mapper<CommonRequest, CommonRequestEntity> {
    @Override
    public CommonRequestEntity map(CommonRequest oldObject) {
        // Arguments must follow the entity constructor's parameter order; adding a field means
        // adding it here and in unmap at the same position. A null request is not accepted, which
        // is why CommonSignatureMapper checks for null before calling.
        return new CommonRequestEntity(oldObject.getRequestId(),
                oldObject.getUserId(),
                oldObject.getStatus(),
                oldObject.getCreateDate(),
                oldObject.getRequestInitiator(),
                oldObject.getPayloadType(),
                oldObject.getActionType(),
                oldObject.getResultId(),
                oldObject.getModule(),
                oldObject.getDescription(),
                oldObject.getCertificate(),
                oldObject.getRequirements());
    }

    @Override
    public CommonRequest unmap(CommonRequestEntity oldObject) {
        return new CommonRequest(oldObject.getRequestId(),
                oldObject.getUserId(),
                oldObject.getStatus(),
                oldObject.getCreateDate(),
                oldObject.getRequestInitiator(),
                oldObject.getPayloadType(),
                oldObject.getActionType(),
                oldObject.getResultId(),
                oldObject.getModule(),
                oldObject.getDescription(),
                oldObject.getCertificate(),
                oldObject.getRequirements());
    }
}
