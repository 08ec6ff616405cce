/*
 * Holds the raw key bytes and collected certificate bytes for one loaded key. getCertificates
 * returns the live list itself, so callers that clear it change the stored state; addCertificates
 * skips a list Util.isEmpty reports empty.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.file.pkcs12;

import com.dorvilio.ukey.cryptolib.lib.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Pkcs12KeyKeeper {
    private List<byte[]> certificates = new ArrayList<>();
    private byte[] keyBinary;

    public List<byte[]> getCertificates() {
        return certificates;
    }

    public void addCertificates(List<byte[]> certificates) {
        if (!Util.isEmpty(certificates)) {
            this.certificates.addAll(certificates);
        }
    }

    public void setKeyBinary(byte[] keyBinary) {
        this.keyBinary = keyBinary;
    }

    public byte[] getKeyBinary() {
        return keyBinary;
    }

}
