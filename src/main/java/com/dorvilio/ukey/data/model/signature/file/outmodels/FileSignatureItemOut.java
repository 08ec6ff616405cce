/*
 * Pairs a file id with a local File; the File field carries the JsonIgnore annotation, while
 * fileId does not.
 */
package com.dorvilio.ukey.data.model.signature.file.outmodels;

import com.dorvilio.ukey.util.annotations.JsonIgnore;

import java.io.File;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class FileSignatureItemOut {
    private int fileId;
    @JsonIgnore
    private File file;

    public FileSignatureItemOut() {
    }

    public FileSignatureItemOut(int fileId, File file) {
        this.fileId = fileId;
        this.file = file;
    }
}
