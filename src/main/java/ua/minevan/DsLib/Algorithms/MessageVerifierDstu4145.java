/*
 * Verifies DSTU 4145 elliptic-curve signatures against the public key held in a certificate. The
 * constructor calls loadPublicKey, which sets up the curve on an Ecc4145 instance and decodes the
 * public point into an EcPoint. The ready flag records whether that worked. Data passed to update
 * goes into the supplied digest. verify hashes it, then checks the signature either as it stands
 * or with a DER OCTET STRING header removed.
 */
package ua.minevan.DsLib.Algorithms;

import java.math.BigInteger;

import ua.minevan.DsLib.Certificate;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.jalnedex.author.cryptolib.EcPoint;
import ua.jalnedex.author.cryptolib.Ecc4145;

public class MessageVerifierDstu4145 extends MessageVerifierAlg
{
	private Ecc4145 ecc;
	private EcPoint publicPoint;
	private MessageDigestAlg digest;
	private boolean ready;


	/**
	 * If the key cannot be loaded, ready stays false, and verify then rejects every signature
	 * without touching the digest.
	 */
	MessageVerifierDstu4145(String algorithmOid, byte[] params, Certificate cert, MessageDigestAlg digest)
	{
		this.digest = digest;
		ready = false;
		ecc = new Ecc4145();
		publicPoint = new EcPoint();
		if (!loadPublicKey(cert, ecc, publicPoint))
			return;
		ready = true;
	}

	
	/**
	 * Fills the caller's ecc and publicPoint as output parameters and returns false on the first
	 * decode or setup failure; on false they may be left partly configured.
	 */
	static boolean loadPublicKey(Certificate cert, Ecc4145 ecc, EcPoint publicPoint)
	{
		boolean compression;
		String algorithm = cert.getSubject();
		// The certificate's getSubject value picks the encoding: the first OID reads field
		// elements with parseField and byte-reverses the key, the second reads them with
		// bytesToField as they are; any other value is rejected.
		if (algorithm.equals("1.2.804.2.1.1.1.1.3.1.1"))
		{
			compression = false;
		}
		else if (algorithm.equals("1.2.804.2.1.1.1.1.3.1.1.1.1"))
		{
			compression = true;
		}
		else
			return false;
		byte []publicKey = cert.getSubjectBytes();

		byte []domainParams;
		try { if ((false)) { throw (DdecException) null; } domainParams = Ddec.readRaw(publicKey, "SSdSx"); } catch (DdecException ex) { return false; }
		// A first byte of 6, the DER OBJECT IDENTIFIER tag, means the curve is named by OID and is
		// passed to setCurveFromOid; anything else is read as explicit curve parameters.
		if (domainParams[0] != 6)
		{
			int version;
			int pentayjsK = 0, pentayjsL = 0, pentayjsM = 0;
			try
			{
				if ((false)) { throw (DdecException) null; }
				version = Ddec.readInt(domainParams, "Soe0SI");
				// The field is given by either one integer or three integers; the ones not read
				// stay 0 when passed to setCustomCurve.
				if (Ddec.isValid(domainParams, "Soe0SiI"))
					pentayjsK = Ddec.readInt(domainParams, "Soe0SiI");
				else if (Ddec.isValid(domainParams, "Soe0SiSI"))
				{
					pentayjsM = Ddec.readInt(domainParams, "Soe0SiSI");
					pentayjsL = Ddec.readInt(domainParams, "Soe0SiSiI");
					pentayjsK = Ddec.readInt(domainParams, "Soe0SiSiiI");
				}
			}
			catch (DdecException ex) { return false; }

			// The order matters: the field must be set before field elements can be parsed, and
			// the curve parameters before the base point can be decompressed.
			if (!ecc.setCustomCurve(version, pentayjsK, pentayjsL, pentayjsM))
				return false;

			int length;
			int []curvePointQ;
			BigInteger orderQ;
			try
			{
				if ((false)) { throw (DdecException) null; }
				length = Ddec.readInt(domainParams, "Soe0sI");
				byte []publicKeyY = Ddec.readRaw(domainParams, "Soe0siQ");
				curvePointQ = compression ? ecc.bytesToField(publicKeyY) : ecc.parseField(publicKeyY);

				byte []publicKeyE = Ddec.readRaw(domainParams, "Soe0siqI");
				// The constructor reads these bytes as a signed two's-complement big-endian
				// number.
				orderQ = new BigInteger(publicKeyE);
			}
			catch (DdecException ex) { return false; }

			if (!ecc.setCurveParams(length, curvePointQ, orderQ))
				return false;

			try
			{
				if ((false)) { throw (DdecException) null; }
				byte []publicKeyE = Ddec.readRaw(domainParams, "Soe0siqiQ");
				int []res = compression ? ecc.bytesToField(publicKeyE) : ecc.parseField(publicKeyE);
				// The base point is stored in compressed form and is expanded on the curve just
				// configured.
				EcPoint calQ = ecc.decompressPoint(res);
				if (!ecc.setBasePoint(calQ))
					return false;
			}
			catch (DdecException ex) { return false; }
		}
		else
		if (!ecc.setCurveFromOid(domainParams, 0))
			return false;

		int publicPointY[];
		try
		{
			if ((false)) { throw (DdecException) null; }
			byte []publicKeyQ = Ddec.readRaw(publicKey, "SsG=Q");
			// In the uncompressed variant the key bytes are stored in the reverse order, so they
			// are flipped in place before bytesToField.
			if (!compression)
				reverse(publicKeyQ);
			publicPointY = ecc.bytesToField(publicKeyQ);
		}
		catch (DdecException ex) { return false; }

		// The decoded point is copied into the caller's EcPoint instead of replacing the
		// reference, so the object passed in carries the result.
		EcPoint tmp = ecc.decompressPoint(publicPointY);
		publicPoint.set(tmp.x, tmp.y);
		return true;
	}


	/**
	 * Reverses the array in place, for example {1,2,3} becomes {3,2,1}; the middle byte of an
	 * odd-length array stays where it is.
	 */
	static void reverse(byte []data)
	{
		for (int i=0; i<data.length/2; i++)
		{
			byte t = data[i];
			data[i] = data[data.length-i-1];
			data[data.length-i-1] = t;
		}
	}


	/**
	 * Передача очередной порции проверяемых данных.
	 */
	@Override
	public void update(byte [] data)
	{
		digest.update(data, 0, data.length);
	}
	
	
	/**
	 * Проверка цифровой подписи для ранее переданных данных.
	 * При проверке используется тот открытый ключ, который был указан при 
	 * создании экземпляра класса.
	 * @param signature Проверяемая подпись
	 * @return Успешность проверки подписи
	 */
	@Override
	public boolean verify(byte []signature)
	{
		if (!ready)
			return false;
		// Two bytes are the minimum needed to read signature[1] in the header check below.
		if (signature.length < 2)
			return false;

		// The digest is taken once, and the same value serves every verification attempt below.
		byte [] digestValue = digest.digest();
		// A signature no longer than the curve's encoded length is taken as raw and checked
		// directly.
		if (signature.length <= ecc.encodedLength)
			return ecc.verify(publicPoint, digestValue, signature);

		int overhead = 0;
		// Looks for an OCTET STRING header whose length matches the rest of the array. Example: a
		// 66-byte array starting 0x04, 64 has overhead 2, and its 64-byte body is verified. Bodies
		// over 127 bytes need the long form 0x04 0x81 len, which gives overhead 3.
		if (signature[0] == 0x04)
		{
			if (signature.length <= 0x7F+2)
			{
				if (signature[1] == signature.length-2)
					overhead = 2;
			}
			else if ((signature[1]&0xFF) == 0x81 && (signature[2]&0xFF) == signature.length-3)
				overhead = 3;
		}

		if (overhead > 0)
		{
			byte [] sig = new byte[signature.length - overhead];
            System.arraycopy(signature, overhead, sig, 0, signature.length - overhead);
			if (ecc.verify(publicPoint, digestValue, sig))
				return true;
			// If the unwrapped body fails, the whole array is still tried as a raw signature, but
			// only when it is no longer than twice byteLength.
			if (signature.length > ecc.byteLength * 2)
				return false;
		}
		return ecc.verify(publicPoint, digestValue, signature);
	}
}
