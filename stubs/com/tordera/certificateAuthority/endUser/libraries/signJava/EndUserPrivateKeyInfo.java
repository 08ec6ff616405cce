// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Public description of the keys on a key media, as GetCertificateByKeyInfo reads it.
 */
public class EndUserPrivateKeyInfo {
    private final byte[] info;

    EndUserPrivateKeyInfo(byte[] info) {
        this.info = info;
    }

    public byte[] GetPrivateKeyInfo() {
        return info.clone();
    }
}
