/*
 * Wraps one FileSignatures bundle in the CommonSignature shape; equals and hashCode compare only
 * fileSignatures and ignore inherited fields.
 */
package com.dorvilio.ukey.data.model.signature.file;

import com.dorvilio.ukey.data.model.signature.CommonSignature;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class FileSignature extends CommonSignature {
    protected FileSignatures fileSignatures;

    public FileSignature() {
    }

    public FileSignature(FileSignatures fileSignatures) {
        this.fileSignatures = fileSignatures;
    }
}
