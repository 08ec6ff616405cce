/*
 * Groups a request id, signing key details and a FileSignaturesOut bundle in one mutable object;
 * Lombok generates getters, setters, equals, hashCode and toString over these three fields.
 */
package com.dorvilio.ukey.data.model.signature.file.outmodels;

import com.dorvilio.ukey.data.model.signature.base.SignatureKeyDetailsBase;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class FileSignatureOut {
    protected String requestId;
    protected SignatureKeyDetailsBase keyDetails;
    protected FileSignaturesOut fileSignatures;

    public FileSignatureOut() {
    }

    public FileSignatureOut(String requestId, SignatureKeyDetailsBase keyDetails, FileSignaturesOut fileSignatures) {
        this.requestId = requestId;
        this.keyDetails = keyDetails;
        this.fileSignatures = fileSignatures;
    }
}
