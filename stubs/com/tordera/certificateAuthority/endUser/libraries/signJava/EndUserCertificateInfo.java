// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import org.spongycastle.cert.X509CertificateHolder;

/**
 * Issuer and serial of a certificate, the pair Envelop finds its recipient by.
 */
public class EndUserCertificateInfo {
    final X509CertificateHolder certificate;

    EndUserCertificateInfo(X509CertificateHolder certificate) {
        this.certificate = certificate;
    }

    /** The issuer name in RFC 4519 form, for example "CN=Test CA,O=Test,C=UA". */
    public String GetIssuer() {
        return certificate.getIssuer().toString();
    }

    /** The serial number in upper-case hex. */
    public String GetSerial() {
        return certificate.getSerialNumber().toString(16).toUpperCase();
    }
}
