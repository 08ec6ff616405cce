/*
 * Pairs a FilePayload with FileSignatureItemOut entries, which hold local File references instead
 * of Parcelable items; @Data supplies accessors, equals, hashCode and toString.
 */
package com.dorvilio.ukey.data.model.signature.file.outmodels;

import com.dorvilio.ukey.data.model.request.file.FilePayload;

import java.util.List;

import lombok.Data;

@Data
public class FileSignaturesOut {
    private FilePayload filePayload;
    private List<FileSignatureItemOut> signatures;

    public FileSignaturesOut() {
    }

    public FileSignaturesOut(FilePayload filePayload, List<FileSignatureItemOut> signatures) {
        this.filePayload = filePayload;
        this.signatures = signatures;
    }
}
