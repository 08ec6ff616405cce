/*
 * Converts certificate encodings into X509Certificate objects and filters certificate lists.
 * Single conversions feed a byte stream to a JCA CertificateFactory and wrap any
 * CertificateException in CryptoCertificateConvertException. List forms convert in order and stop
 * at the first failure. The remaining helpers test the digital-signature key-usage bit and drop
 * certificates that repeat a serial number.
 */
package com.dorvilio.ukey.cryptolib.impl.util;

import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.util.Util;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ua.minevan.DsLib.Certificate;

public class CertificateUtil {

    /**
     * Reads the raw bytes of a DsLib certificate; the caller supplies the factory so a batch can
     * reuse one instance.
     */
    public static X509Certificate toX509Certificate(ua.minevan.DsLib.Certificate cert, CertificateFactory factory) throws CryptoCertificateConvertException {
        byte[] data = cert.getData();
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        try {
            return (X509Certificate) factory.generateCertificate(stream);
        } catch (CertificateException e) {
            throw new CryptoCertificateConvertException(e);
        }
    }

    public static X509Certificate toX509Certificate(byte[] data) throws CryptoCertificateConvertException {
        try {
            // A new X.509 factory is obtained on each call, and failure to obtain it is wrapped
            // the same way as a parse failure.
            return toX509Certificate(data, CertificateFactory.getInstance("X.509"));
        } catch (CertificateException e) {
            throw new CryptoCertificateConvertException(e);
        }
    }

    public static X509Certificate toX509Certificate(byte[] data, CertificateFactory factory) throws CryptoCertificateConvertException {
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        try {
            return (X509Certificate) factory.generateCertificate(stream);
        } catch (CertificateException e) {
            throw new CryptoCertificateConvertException(e);
        }
    }

    /**
     * Output keeps input order. Each element goes through the byte-array overload, so every
     * certificate triggers its own factory lookup.
     */
    public static List<X509Certificate> toX509Certificates(List<byte[]> certificates) throws CryptoCertificateConvertException {
        List<X509Certificate> result = new ArrayList<>();
        for(byte[] certificate: certificates) {
            result.add(toX509Certificate(certificate));
        }
        return result;
    }

    public static List<X509Certificate> toX509Certificates(Certificate[] certificates) throws CryptoCertificateConvertException {
        try {
            List<X509Certificate> result = new ArrayList<>();
            // One factory is shared for the whole array. Both its creation failure and any
            // per-item failure surface as CryptoCertificateConvertException.
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for(Certificate certificate: certificates) {
                result.add(toX509Certificate(certificate, factory));
            }
            return result;
        } catch (CertificateException e) {
            throw new CryptoCertificateConvertException(e);
        }
    }

    /**
     * A certificate that is not an X509Certificate always yields false.
     */
    public static boolean hasDigitalSignatureUsage(java.security.cert.Certificate certificate) {
        if(certificate instanceof X509Certificate) {
            return hasDigitalSignatureUsage((X509Certificate) certificate);
        }
        return false;
    }

    public static boolean hasDigitalSignatureUsage(X509Certificate certificate) {
        // getKeyUsage returns null when the key-usage extension is absent, and index 0 is the
        // digitalSignature bit, so a certificate without the extension reports false.
        boolean[] keyUsage = certificate.getKeyUsage();
        return keyUsage != null && keyUsage.length > 0 && keyUsage[0];
    }

    /**
     * Returns a new list and leaves the input untouched; when Util.isEmpty reports the input
     * empty, the result is an empty list.
     */
    public static List<X509Certificate> removeDuplicateSerials(List<X509Certificate> certificates) {
        List<X509Certificate> result = new ArrayList<>();
        if(!Util.isEmpty(certificates)) {
            result.addAll(certificates);
            Set<BigInteger> serials = new HashSet<>();
            Iterator<X509Certificate> iterator = result.iterator();
            while(iterator.hasNext()) {
                X509Certificate cert = iterator.next();
                BigInteger serial = cert.getSerialNumber();
                // The first certificate with a given serial is kept and later ones are removed
                // whatever their issuer: for serials 5, 7, 5 the result holds the first two.
                if(serials.contains(serial)) {
                    iterator.remove();
                    continue;
                }
                serials.add(serial);
            }
        }
        return result;
    }
}
