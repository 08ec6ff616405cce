/*
 * Keeps one unlocked key store, the password it was opened with, and the X.509 certificates listed
 * from it. load must run before the other methods return anything useful. It stores the store and
 * password, logs in, and then reads the certificates. Private-key lookup and the choice of signing
 * certificate both work on that loaded state, and reset drops it.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.avtor.key;

import com.dorvilio.ukey.cryptolib.impl.util.CertificateUtil;
import com.dorvilio.ukey.cryptolib.lib.exceptions.certificate.CryptoCertificateConvertException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyNoDigitalSignatureCertificatesException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;
import com.dorvilio.ukey.cryptolib.lib.util.Util;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import ua.minevan.DsLib.KeyStores.KeyStore;
import ua.minevan.DsLib.KeyStores.KeyStoreInvalidPasswordException;
import ua.minevan.DsLib.PrivateKeys.PrivateKey;

public class KeyKeeper {

	private List<Certificate> certificates = new ArrayList<>();
	private List<X509Certificate> x509Certificates = new ArrayList<>();

	private String password;
	private KeyStore keyStore;

	private void loadCertificates(KeyStore keyStore) throws CryptoCertificateConvertException {
		this.x509Certificates = new ArrayList<>();
		this.x509Certificates = CertificateUtil.toX509Certificates(keyStore.listCertificates(0, true, 0, null));
	}

	/**
	 * Logs in only when the store reports it is not already logged in, so calling load again on
	 * the same store does not log in twice. A wrong password is rethrown as
	 * KeyPasswordIncorrectException.
	 */
	private void unlockKeyStore() throws KeyPasswordIncorrectException {
		try {
			// the library does not declare this exception, so the catch below needs a visible source
			if (false) {
				throw (KeyStoreInvalidPasswordException) null;
			}
			if (!keyStore.isLoggedIn(0)) {
				keyStore.login(0, password);
			}
		} catch (KeyStoreInvalidPasswordException e) {
			throw new KeyPasswordIncorrectException(e);
		}
	}

	/**
	 * Wraps the raw encoded certificate for the library and asks the store for the matching
	 * private key. Returns null when no store is loaded, either before load or after reset.
	 */
	public PrivateKey findPrivateKey(byte[] certificate) {
		if (keyStore != null) {
			ua.minevan.DsLib.Certificate dsCertificate = new ua.minevan.DsLib.Certificate(certificate);
			return keyStore.getPrivateKey(0, dsCertificate);
		}
		return null;
	}

	/**
	 * Clears the store, the password and the certificates read from the store.
	 */
	public void reset() {
		this.keyStore = null;
		this.password = null;
		this.x509Certificates = new ArrayList<>();
	}

	/**
	 * The fields are set before unlockKeyStore because that method reads them. Unlocking comes
	 * before listing certificates. If unlocking fails, the store and password stay assigned until
	 * the caller calls reset.
	 */
	public void load(KeyStore keyStore, String password) throws CryptoCertificateConvertException,
			KeyPasswordIncorrectException {
		this.keyStore = keyStore;
		this.password = password;
		unlockKeyStore();
		loadCertificates(keyStore);
	}

	/**
	 * Builds a new list each time: the store's X.509 certificates first, then any entries in the
	 * certificates field. Changing the returned list does not affect this object.
	 */
	public List<Certificate> getCertificates() {
		List<Certificate> baseCertificates = new ArrayList<>(this.x509Certificates);
		if (!Util.isEmpty(this.certificates)) {
			baseCertificates.addAll(this.certificates);
		}
		return baseCertificates;
	}

	/**
	 * Returns the first certificate, in getCertificates order, that has digital-signature usage.
	 * It throws when none qualifies, which includes the case where nothing has been loaded.
	 */
	public Certificate getSignatureCertificate() throws CryptoKeyNoDigitalSignatureCertificatesException {
		for (Certificate certificate : getCertificates()) {
			if (CertificateUtil.hasDigitalSignatureUsage(certificate)) {
				return certificate;
			}
		}
		throw new CryptoKeyNoDigitalSignatureCertificatesException();
	}
}
