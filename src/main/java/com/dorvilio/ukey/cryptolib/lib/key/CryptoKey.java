/*
 * Contract for keys that encrypt data into envelopes, expose their certificates, and sign files,
 * single byte arrays, lists of byte arrays or precomputed hashes. The abstract cloud, file and
 * token key bases in this package implement it and each carries an initialized flag. Five of the
 * six operations declare CryptoKeyNotInitializedException, so a key must be prepared before use.
 * The signing methods read their detached and timestamp options from SignatureParams.
 */
package com.dorvilio.ukey.cryptolib.lib.key;

import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyEnvelopException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNoDigitalSignatureCertificatesException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;

import java.io.File;
import java.security.cert.Certificate;
import java.util.List;

public interface CryptoKey
{
    List<byte[]> envelop(List<byte[]> data, File file, EnvelopParams envelopParams) throws CryptoKeyEnvelopException, CryptoKeyNotInitializedException, KeyCertificatesNotFoundException;

    List<? extends Certificate> getCertificates() throws CryptoCertificateException, CryptoKeyNotInitializedException;

    /**
     * Takes a working directory alongside the input files and returns a list of Files rather than
     * byte arrays.
     */
    List<File> signFiles(List<File> filesToSign, File workingDirectory, SignatureParams signatureParams) throws CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException;

    byte[] signData(byte[] data, SignatureParams signatureParams) throws CryptoCertificateException, CryptoKeyNoDigitalSignatureCertificatesException, CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException;

    List<byte[]> signDataList(List<byte[]> data, SignatureParams signatureParams) throws CryptoCertificateException, CryptoKeyNoDigitalSignatureCertificatesException, CryptoKeyNotInitializedException, CryptoKeySignException, KeyCertificatesNotFoundException;

    /**
     * Declares the general CryptoKeyException instead of the specific not-initialized and signing
     * exceptions that the other signing methods list.
     */
    List<byte[]> signHashes(List<byte[]> hashes, SignatureParams signatureParams) throws CryptoKeyException, KeyCertificatesNotFoundException;
}
