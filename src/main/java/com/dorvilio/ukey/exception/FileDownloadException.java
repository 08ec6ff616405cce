/*
 * Checked exception that carries only a message supplied by the caller.
 */
package com.dorvilio.ukey.exception;

public class FileDownloadException extends Exception {
    public FileDownloadException(String message) {
        super(message);
    }
}
