package com.dorvilio.ukey.data.model.file;

import com.dorvilio.ukey.constants.enums.FileType;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Data object class that holds file's properties and file data on disk.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoadedFileData {
    private String name;
    private String description;
    private String mimeType;
    private String extension;
    private long size;
    private File file;

    /**
     * Derived from the extension on every call rather than stored, so it follows any later
     * setExtension.
     */
    public FileType getFileType() {
        return FileType.findByExtension(extension);
    }
}
