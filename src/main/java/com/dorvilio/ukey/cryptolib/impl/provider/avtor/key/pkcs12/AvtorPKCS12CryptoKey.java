/*
 * File-based key that reads PKCS#12 bytes, unlocks them through a KeyKeeper, and signs data as CMS
 * with the keeper's signing certificate and the private key matched to it. The initialized flag is
 * set only after a successful load and is checked before certificates are listed or data is
 * signed. Every signature is parsed and verified again before it is returned. Hash signing,
 * enveloping and file signing always throw.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.avtor.key.pkcs12;

import com.dorvilio.ukey.cryptolib.impl.provider.avtor.AvtorCryptoProvider;
import com.dorvilio.ukey.cryptolib.impl.provider.avtor.key.KeyKeeper;
import com.dorvilio.ukey.cryptolib.lib.envelop.EnvelopParams;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyEnvelopException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNoDigitalSignatureCertificatesException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNotInitializedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeySignException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.key.FileCryptoKey;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;
import com.dorvilio.ukey.cryptolib.lib.util.IOUtil;

import java.io.File;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.Certificates.CertificateFinder;
import ua.minevan.DsLib.CmsAdvanced;
import ua.minevan.DsLib.DsDataCorruptedException;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.KeyStores.KeyStoreException;
import ua.minevan.DsLib.KeyStores.KeyStorePKCS12;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;

public class AvtorPKCS12CryptoKey extends FileCryptoKey {

	/**
	 * The same algorithm factory is used to parse the key store and to build and verify every CMS
	 * object.
	 */
	private CryptoAlgorithmFactory algorithmFactory = new InternationalAlgFactory();

	private KeyKeeper keyKeeper = new KeyKeeper();

	public AvtorPKCS12CryptoKey(AvtorCryptoProvider provider) {
	}

	/**
	 * For an attached signature, the content embedded in the CMS is first compared byte for byte
	 * with data, and a mismatch returns false without verifying anything. For a detached
	 * signature, data is supplied through verifyDetached. In both cases the result comes from
	 * verifyAll.
	 */
	private boolean verifySignature(byte[] signature, byte[] data, boolean detached) throws DsException {
		CmsAdvanced cms = new CmsAdvanced(signature, algorithmFactory);
		cms.addCertificates((CertificateFinder) null);
		if (detached) {
			cms.verifyDetached(data);
		} else if (!Arrays.equals(data, cms.getContent())) {
			return false;
		}
		return cms.verifyAll();
	}

	/**
	 * Passes !detached to the CMS constructor, so the flag is true for attached signatures. The
	 * encoded result is verified at once, and a failed check throws instead of returning
	 * unverified bytes.
	 */
	private byte[] createSignature(byte[] data, boolean detached, byte[] certificate, PrivateKey privateKey)
			throws CryptoKeySignException, DsException {
		CmsAdvanced cms = new CmsAdvanced(!detached, algorithmFactory);
		cms.addSigner(certificate, privateKey);
		cms.update(data);
		byte[] signedData = cms.encode();

		if (!verifySignature(signedData, data, detached)) {
			throw new CryptoKeySignException("Can't verified signed data");
		}
		return signedData;
	}

	/**
	 * Throws if no key store has been loaded yet, and otherwise returns a new list built by the
	 * keeper.
	 */
	@Override public List<? extends Certificate> getCertificates() throws CryptoKeyNotInitializedException {
		checkInitialized();
		return keyKeeper.getCertificates();
	}

	/**
	 * Always throws, whatever the input.
	 */
	@Override public List<byte[]> signHashes(List<byte[]> data, SignatureParams signatureParams)
			throws CryptoKeySignException {
		throw new CryptoKeySignException("Signing hash not supported for this provider");
	}

	@Override public List<byte[]> envelop(List<byte[]> list, File file, EnvelopParams envelopParams)
			throws CryptoKeyEnvelopException {
		throw new CryptoKeyEnvelopException("Envelop not supported for this provider");
	}

	@Override public List<File> signFiles(List<File> files, File file, SignatureParams signatureParams)
			throws CryptoKeySignException {
		throw new CryptoKeySignException("Signing files not supported for this provider");
	}

	/**
	 * Reads the whole file into memory and delegates to loadKeyStore.
	 */
	@Override public void load(File file, String password) throws CryptoKeyException, KeyPasswordIncorrectException {
		loadKeyStore(IOUtil.readBytes(file), password);
	}

	/**
	 * A parse, corruption or certificate-conversion failure resets the keeper, clears initialized
	 * and is wrapped in CryptoKeyException. KeyPasswordIncorrectException is not caught, so it
	 * propagates without the reset and leaves initialized as it was.
	 */
	public void loadKeyStore(byte[] keyStoreData, String password) throws CryptoKeyException,
			KeyPasswordIncorrectException {

		try {
			// the library does not declare this exception, so the catch below needs a visible source
			if (false) {
				throw (KeyStoreException) null;
			}
			KeyStorePKCS12 keyStore = new KeyStorePKCS12(keyStoreData, algorithmFactory);
			keyKeeper.load(keyStore, password);
			// Set only after the keeper has unlocked the store and read its certificates.
			initialized = true;
		} catch (CryptoCertificateConvertException | DsDataCorruptedException | KeyStoreException e) {
			keyKeeper.reset();
			initialized = false;
			throw new CryptoKeyException(e);
		}
	}

	/**
	 * getSignatureCertificate is called outside the try, so its exception reaches the caller
	 * unwrapped. Inside the try, any exception other than an encoding failure, including a
	 * CryptoKeySignException from createSignature, is wrapped in a new CryptoKeySignException.
	 */
	@Override
	public byte[] signData(byte[] data, SignatureParams signatureParams) throws CryptoCertificateException,
			CryptoKeyNoDigitalSignatureCertificatesException, CryptoKeyNotInitializedException, CryptoKeySignException {
		checkInitialized();
		Certificate certificate = keyKeeper.getSignatureCertificate();

		try {
			byte[] certificateData = certificate.getEncoded();
			PrivateKey privateKey = keyKeeper.findPrivateKey(certificateData);

			return createSignature(data, signatureParams.isDetached(), certificateData, privateKey);
		} catch (CertificateEncodingException e) {
			throw new CryptoCertificateException(e);
		} catch (Exception e) {
			throw new CryptoKeySignException(e);
		}
	}

	/**
	 * The certificate and private key are resolved once and reused for every element. Signatures
	 * are returned in input order, and an empty list gives an empty result. A failure on any
	 * element aborts the whole call, so no partial list is returned.
	 */
	@Override
	public List<byte[]> signDataList(List<byte[]> dataList, SignatureParams signatureParams)
			throws CryptoCertificateException, CryptoKeyNoDigitalSignatureCertificatesException,
			CryptoKeyNotInitializedException, CryptoKeySignException {
		checkInitialized();
		Certificate certificate = keyKeeper.getSignatureCertificate();

		try {
			byte[] certificateData = certificate.getEncoded();
			PrivateKey privateKey = keyKeeper.findPrivateKey(certificateData);

			List<byte[]> signatures = new ArrayList<>();
			for (byte[] data : dataList) {
				byte[] signature = createSignature(data, signatureParams.isDetached(), certificateData, privateKey);
				signatures.add(signature);
			}

			return signatures;
		} catch (CertificateEncodingException e) {
			throw new CryptoCertificateException(e);
		} catch (Exception e) {
			throw new CryptoKeySignException(e);
		}
	}
}
