/*
 * Wraps a JCA RSA private key, decoded from PKCS#8 bytes or newly generated, and keeps its
 * SubjectPublicKeyInfo encoding alongside it. Digesting and signing are separate paths:
 * updateDigest and finishDigest use a digest from the shared algorithm factory, while
 * updateSignature and sign use a JCA Signature chosen from the hash OID. Each path builds its
 * object on the first update and clears its flag when finished, so the next update starts over.
 */
package ua.minevan.DsLib.PrivateKeys;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;

import ua.minevan.DsLib.Algorithms.CryptoAlgorithmFactory;
import ua.minevan.DsLib.Algorithms.InternationalAlgFactory;
import ua.minevan.DsLib.Algorithms.MessageDigestAlg;
import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.DsAlgorithmException;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DerEncoder;

public class PrivateKeyRsaPkcs8 extends PrivateKeyRsaAbstract {
	
	/**
	 * Decoding derives the public key from the private structure, while generation uses
	 * curveLengthBits as the RSA key size. Only the JCA checked exceptions caught here are turned
	 * into DsAlgorithmException.
	 */
	public PrivateKeyRsaPkcs8(byte[] encoded, String oid, int curveLengthBits, byte[] curveParams) throws DsAlgorithmException {
		if (encoded != null) {
			try {
				PKCS8EncodedKeySpec keyspec = new PKCS8EncodedKeySpec(encoded);
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				javaKey = keyFactory.generatePrivate(keyspec);
				publicKeyEncoded = encodePublicKey(encoded);
			} catch (GeneralSecurityException t) {
				throw new DsAlgorithmException("RSA", t);
			}
			
		} else {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(curveLengthBits);
				KeyPair keys = generator.genKeyPair();
				javaKey = keys.getPrivate();
				publicKeyEncoded = keys.getPublic().getEncoded();
			} catch (NoSuchAlgorithmException e) {
				throw new DsAlgorithmException("RSA-" + Integer.toString(curveLengthBits), e);
			}
		}
	}
	
	// builds SubjectPublicKeyInfo from the modulus and public exponent of the PKCS#8 key
	private byte[] encodePublicKey(byte params[]) {
		DerEncoder e = new DerEncoder();
		e.beginSequence();
			e.beginSequence();
				e.writeOid(getKeyOid());
				// PrivateKeyRsaAbstract does not override getKeyParams, so this writes the base
				// class's two-byte default.
				e.writeRawBytes(getKeyParams());
			e.endContext();
			e.writeEmptyBitString();
			
			e.beginSequence();
				e.writeRawBytes(Ddec.readBytesOrNull(params, "SisQSii"));
				e.writeRawBytes(Ddec.readBytesOrNull(params, "SisQSiii"));
			e.endContext();
		e.endSequence();
		e.endContext();
		
		return e.getEncoded();
	}
	
	@Override
	public void erase() {
		if (javaKey != null) {
			javaKey = null;
		}
	}
	
	protected MessageDigestAlg digest;
	protected boolean digestInit = false, signatureInit = false;
	private Signature signature;
	
	@Override
	public void updateDigest(byte[] b) {
		if (!digestInit) {
			digest = algFactory.createMessageDigest(getHashOid(), getHashParams(), (Certificate)null);
			digestInit = true;
		}
		digest.update(b);
	}
	
	@Override
	public void updateSignature(byte[] b) {
		// The first call maps the hash OID to a JCA algorithm name. An unknown OID throws
		// IllegalArgumentException, while a missing algorithm or a rejected key returns quietly
		// with signatureInit still false, so sign later returns null.
		if (!signatureInit) {
			String str = null;
			try {
				String hashOid = getHashOid();
				
				if (hashOid.equals("1.3.14.3.2.26")) {
					str = "SHA1withRSA";
				}
				if (hashOid.equals("2.16.840.1.101.3.4.2.1")) {
					str = "SHA256withRSA";
				}
				if (hashOid.equals("2.16.840.1.101.3.4.2.2")) {
					str = "SHA384withRSA";
				}
				if (hashOid.equals("2.16.840.1.101.3.4.2.3")) {
					str = "SHA512withRSA";
				}
				if (hashOid.equals("2.16.840.1.101.3.4.2.4")) {
					str = "SHA224withRSA";
				}
				if (hashOid.equals("1.2.840.113549.2.5")) {
					str = "MD5withRSA";
				}
				
				if (str == null) {
					throw new IllegalArgumentException(new DsAlgorithmException("Unknown RSA digest"));
				}
				signature = Signature.getInstance(str);
				
				signature.initSign(javaKey);
				signatureInit = true;
			} catch (GeneralSecurityException e) {
				return;
			}
		}
		try {
			signature.update(b);
		} catch (SignatureException e) {
			// A failed update clears the flag, so sign returns null and the next update
			// initialises again.
			signatureInit = false;
		}
	}
	
	@Override
	public byte[] finishDigest() {
		// Without a prior update, a fresh digest is created, so the result is the digest of no
		// data.
		if (!digestInit) {
			digest = algFactory.createMessageDigest(getHashOid(), getHashParams(), (Certificate)null);
		}
		digestInit = false;
		return digest.digest();
	}
	
	@Override
	public PrivateKey clone() {
		try {
			// Copies by re-encoding the JCA key; returns null if decoding it again fails.
			return new PrivateKeyRsaPkcs8(getEncoded(), null, 0, null);
		} catch (DsException e) {
			return null;
		}
	}
	
	@Override
	public byte[] getEncoded() {
		return javaKey.getEncoded();
	}
	
	@Override
	public byte[] getPublicKey() {
		// Cloned so callers cannot change the stored encoding.
		return publicKeyEncoded.clone();
	}
	
	@Override
	protected void finalize() throws Throwable {
		if (javaKey != null) {
			erase();
		}
		
		super.finalize();
	}
	
	@Override
	public byte[] sign() {
		// Returns null when no successful update happened since the last sign; the flag is cleared
		// before signing, so each message yields one signature.
		if (!signatureInit) return null;
		signatureInit = false;
		try {
			return signature.sign();
		} catch (SignatureException e) {
			return null;
		}
	}
	
	private java.security.PrivateKey javaKey;
	private byte[] publicKeyEncoded;
	/**
	 * Shared by all instances to create the digests used in updateDigest and finishDigest.
	 */
	protected static CryptoAlgorithmFactory algFactory = new InternationalAlgFactory();
}
