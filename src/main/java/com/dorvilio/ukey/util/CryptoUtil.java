/*
 * Loads certificates from files, byte arrays or strings through a java.security
 * CertificateFactory. Every loader ends in parseCertificate, which logs a parse failure and
 * returns null instead of throwing. The list loaders build one X.509 factory, reuse it for every
 * input and drop inputs that yield null. Apart from createX509Factory, read and parse failures are
 * logged rather than passed on, so callers see them only as null results or shorter lists.
 */
package com.dorvilio.ukey.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class CryptoUtil {
    /**
     * Returns null when the file can't be opened or read, or when parsing fails;
     * try-with-resources closes the stream in every case.
     */
    public static Certificate loadCertificate(File file, CertificateFactory certificateFactory) {
        Certificate result = null;

        try (InputStream certificateStream = new FileInputStream(file)) {
            result = parseCertificate(certificateStream, certificateFactory);
        } catch (IOException exception) {
            Log.logErrorWithTrace("Error happened when try get data from certificate file certificate", exception);
        }

        return result;
    }

    public static Certificate parseCertificate(InputStream certificateStream, CertificateFactory certificateFactory) {
        Certificate result = null;

        try {
            result = certificateFactory.generateCertificate(certificateStream);
        } catch (CertificateException exception) {
            Log.logErrorWithTrace("Error happened when try convert certificate", exception);
        }

        return result;
    }

    public static Certificate loadCertificateFromString(String certificate, CertificateFactory certificateFactory) {
        // The string's UTF-8 bytes are handed to the factory unchanged, so the text must already
        // be in a form the factory can parse.
        byte[] certificateBytes = certificate.getBytes(StandardCharsets.UTF_8);
        return loadCertificateFromBytes(certificateBytes, certificateFactory);
    }

    public static Certificate loadCertificateFromBytes(byte[] certificateBytes, CertificateFactory certificateFactory) {
        InputStream certificateStream = new ByteArrayInputStream(certificateBytes);
        return parseCertificate(certificateStream, certificateFactory);
    }

    public static CertificateFactory createX509Factory() throws CertificateException {
        return CertificateFactory.getInstance("X.509");
    }

    /**
     * Returns null if the X.509 factory can't be created or the bytes don't parse.
     */
    public static X509Certificate parseX509Certificate(byte[] certIssSer) {
        X509Certificate result = null;
        try {
            CertificateFactory certificateFactory = CryptoUtil.createX509Factory();
            result = (X509Certificate) loadCertificateFromBytes(certIssSer, certificateFactory);
        } catch (CertificateException e) {
            Log.logErrorWithTrace("Error happened when try instantiate x509 certificate factory", e);
        }

        return result;
    }

    public static List<X509Certificate> loadCertificates(List<File> files) {
        List<X509Certificate> result = new ArrayList<>();
        // A list that Util.isListEmpty reports as empty yields an empty result without creating a
        // factory.
        if (!Util.isListEmpty(files)) {
            try {
                // The factory is created once before the loop; if that fails, no file is read and
                // the result stays empty.
                CertificateFactory certificateFactory = CryptoUtil.createX509Factory();
                for (File file : files) {
                    X509Certificate cert = (X509Certificate) loadCertificate(file, certificateFactory);
                    // Unreadable or unparsable files are skipped, so the result can be shorter
                    // than the input list.
                    if (cert != null) {
                        result.add(cert);
                    }
                }
            } catch (CertificateException e) {
                Log.logErrorWithTrace("Error happened when try instantiate x509 certificate factory", e);
            }
        }

        return result;
    }

    public static List<X509Certificate> loadCertificatesFromStrings(List<String> certificateStrings) {
        List<X509Certificate> result = new ArrayList<>();
        if (!Util.isListEmpty(certificateStrings)) {
            try {
                CertificateFactory certificateFactory = CryptoUtil.createX509Factory();
                // Same as loadCertificates: one shared factory, and strings that fail to parse are
                // left out of the result.
                for (String certificateString : certificateStrings) {
                    X509Certificate cert = (X509Certificate) loadCertificateFromString(certificateString, certificateFactory);
                    if (cert != null) {
                        result.add(cert);
                    }
                }
            } catch (CertificateException e) {
                Log.logErrorWithTrace("Error happened when try instantiate x509 certificate factory", e);
            }
        }

        return result;
    }
}
