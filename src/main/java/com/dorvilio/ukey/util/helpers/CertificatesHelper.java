/*
 * Converts JDK certificates into the app's CertificateInfo model. Only X509 certificates can be
 * converted; anything else, or a certificate whose conversion fails, maps to null, and a failed
 * conversion is logged.
 */
package com.dorvilio.ukey.util.helpers;

import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.util.Log;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class CertificatesHelper {

    public static CertificateInfo toCertificateInfo(Certificate cert) {
        // Stays null for non-X509 input and when conversion throws, so callers must handle a null
        // result.
        CertificateInfo result = null;

        if (cert instanceof X509Certificate) {
            try {
                result = CertificateInfo.fromX509Certificate((X509Certificate) cert);
            } catch (CryptoCertificateConvertException e) {
                Log.logErrorWithTrace("Error happened when try to map from x509Certificate", e);
            }
        }

        return result;
    }

    /**
     * A null input list gives an empty list.
     */
    public static List<CertificateInfo> toCertificateInfoList(List<? extends Certificate> certificates) {
        List<CertificateInfo> result = new ArrayList<>();

        if (certificates != null) {
            for (Certificate certificate : certificates) {
                // Null results are added as well, so the output keeps the input's size and order
                // and index i always matches certificate i.
                result.add(toCertificateInfo(certificate));
            }
        }

        return result;
    }

}
