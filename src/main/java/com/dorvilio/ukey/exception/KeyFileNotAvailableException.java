/*
 * Checked exception whose message holds the absolute path of the given file; a null file throws
 * NullPointerException.
 */
package com.dorvilio.ukey.exception;

import java.io.File;

public class KeyFileNotAvailableException extends Exception {
    public KeyFileNotAvailableException(File file) {
        super(String.format("File %s is unavailable. It happened if file not exist and can't be read", file.getAbsolutePath()));
    }
}
