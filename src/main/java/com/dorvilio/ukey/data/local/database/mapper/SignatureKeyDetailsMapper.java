/*
 * Copies a signature's key details, namely its signature id, certificate serial number and key,
 * between the SignatureKeyDetails model and SignatureKeyDetailsEntity in the same order both ways.
 */
package com.dorvilio.ukey.data.local.database.mapper;

import com.dorvilio.ukey.data.local.database.entity.SignatureKeyDetailsEntity;
import com.dorvilio.ukey.data.model.signature.SignatureKeyDetails;
import com.dorvilio.ukey.util.mapper.Mapper;

public class SignatureKeyDetailsMapper extends Mapper<SignatureKeyDetails, SignatureKeyDetailsEntity> {

    @Override
    public SignatureKeyDetailsEntity map(SignatureKeyDetails oldObject) {
        // The key is handed over unconverted, so model and entity take the same key type.
        return new SignatureKeyDetailsEntity(oldObject.getSignatureId(),
                oldObject.getCertificateSerialNumber(),
                oldObject.getKey()
        );
    }

    @Override
    public SignatureKeyDetails unmap(SignatureKeyDetailsEntity oldObject) {
        return new SignatureKeyDetails(oldObject.getSignatureId(),
                oldObject.getCertificateSerialNumber(),
                oldObject.getKey()
        );
    }
}
