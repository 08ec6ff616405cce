/*
 * Plain, non-parcelable pair of a key id and a certificate serial number; Lombok generates its
 * accessors, equality and toString.
 */
package com.dorvilio.ukey.data.model.signature.base;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SignatureKeyDetailsBase {
    private String keyId;
    private String certificateSerialNumber;

    public SignatureKeyDetailsBase() {
    }

    public SignatureKeyDetailsBase(String keyId, String certificateSerialNumber) {
        this.keyId = keyId;
        this.certificateSerialNumber = certificateSerialNumber;
    }
}
