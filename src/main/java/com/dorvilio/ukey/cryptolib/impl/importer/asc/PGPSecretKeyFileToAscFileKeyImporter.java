/*
 * Re-encrypts a PGP secret key read from a file under a new password and returns it ASCII-armored,
 * using the base class helpers; exportKey just delegates to the file read.
 */
package com.dorvilio.ukey.cryptolib.impl.importer.asc;

import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyImportException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PGPSecretKeyFileToAscFileKeyImporter extends BasePGPKeyToAscFileKeyImporter {
    /**
     * Password currently protecting the key; newPassword replaces it.
     */
    private String password;
    private String newPassword;
    private File file;

    public PGPSecretKeyFileToAscFileKeyImporter(File file, String password, String newPassword) {
        this.file = file;
        this.password = password;
        this.newPassword = newPassword;
    }

    private byte[] importFromFile() throws KeyImportException, KeyPasswordIncorrectException, IOException {
        // Try-with-resources closes the file even when decryption or armoring throws.
        try (FileInputStream in = new FileInputStream(file)) {
            return toArmoredBytes(reencryptKey(in, password, newPassword));
        }
    }

    @Override
    public byte[] exportKey() throws KeyImportException, KeyPasswordIncorrectException, IOException {
        return importFromFile();
    }
}
