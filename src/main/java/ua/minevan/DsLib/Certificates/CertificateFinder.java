/*
 * Declares a certificate lookup that takes a mode and an identifier and returns raw bytes.
 */
package ua.minevan.DsLib.Certificates;

public class CertificateFinder {

    public byte[] findCertificate(int mode, byte[] identifier) {
        throw null;
    }
}
