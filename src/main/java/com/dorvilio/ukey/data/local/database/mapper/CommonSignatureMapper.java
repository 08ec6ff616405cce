/*
 * Converts signatures between the CommonSignature model and the CommonSignatureEntity row, handing
 * the nested request to CommonRequestMapper and the nested key details to
 * SignatureKeyDetailsMapper. A missing request passes through as null in both directions, while
 * the key details mapper is called every time. On the entity side the signature data type is held
 * as the enum's name string.
 */
package com.dorvilio.ukey.data.local.database.mapper;

import com.dorvilio.ukey.data.local.database.entity.CommonRequestEntity;
import com.dorvilio.ukey.data.local.database.entity.CommonSignatureEntity;
import com.dorvilio.ukey.data.local.database.entity.SignatureKeyDetailsEntity;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;
import com.dorvilio.ukey.util.mapper.Mapper;

/**
 * Maps a CommonSignature to a CommonSignatureEntity and back
 */
public class CommonSignatureMapper extends Mapper<CommonSignature, CommonSignatureEntity> {
    /**
     * Both nested mappers are created with this one and reused for every signature it converts.
     */
    private SignatureKeyDetailsMapper keyDetailsMapper = new SignatureKeyDetailsMapper();
    private CommonRequestMapper commonRequestMapper = new CommonRequestMapper();

    /**
     * Null guard for the optional request: a signature without one maps to an entity whose request
     * is null instead of failing inside CommonRequestMapper.
     */
    private CommonRequestEntity toRequestEntity(CommonRequest request) {
        if (request == null) {
            return null;
        }

        return commonRequestMapper.map(request);
    }

    private CommonRequest toRequest(CommonRequestEntity commonRequest) {
        if (commonRequest == null) {
            return null;
        }

        return commonRequestMapper.unmap(commonRequest);
    }

    @Override
    public CommonSignatureEntity map(CommonSignature oldObject) {
        // Key details get no null check, so a signature must carry them or map throws here.
        SignatureKeyDetailsEntity keyDetails = keyDetailsMapper.map(oldObject.getKeyDetails());
        CommonRequestEntity commonRequest = toRequestEntity(oldObject.getRequest());
        return new CommonSignatureEntity(oldObject.getSignatureId(),
                oldObject.getUserId(),
                oldObject.getCreateDate(),
                oldObject.getDeleteDate(),
                oldObject.getStatus(),
                oldObject.getSignatureDataType().name(),
                commonRequest,
                keyDetails
        );
    }

    @Override
    public CommonSignature unmap(CommonSignatureEntity oldObject) {
        CommonRequest commonRequest = toRequest(oldObject.getRequest());
        SignatureKeyDetails keyDetails = keyDetailsMapper.unmap(oldObject.getKeyDetails());

        return new CommonSignature(oldObject.getSignatureId(),
                oldObject.getUserId(),
                oldObject.getCreateDate(),
                oldObject.getDeleteDate(),
                oldObject.getStatus(),
                oldObject.getSignatureDataType(),
                commonRequest,
                keyDetails
        );
    }
}
