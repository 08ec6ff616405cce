/*
 * Derives PBES2 keys with an iterated HMAC from a password and builds either a content cipher or a
 * MAC keyed by them. One constructor picks the primitives for new data and derives their defaults.
 * The other parses existing DER parameters. Which object is built depends on the algorithm name
 * ending in "13" (cipher) or "14" (MAC). getEncodedParams writes the same parameter layout that
 * the parsing constructor reads.
 */
package ua.minevan.DsLib.Algorithms;

import java.io.UnsupportedEncodingException;

import ua.minevan.DsLib.DsAlgorithmException;
import ua.minevan.DsLib.DsDataCorruptedException;
import ua.minevan.DsLib.Utils.ArrayUtil;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.DerEncoder;

public class PasswordBasedPBES2 extends PasswordBasedAlg 
{
	private String algorithmName;
	private byte []salt;
	private int iterations;
	private String prfName;
	private String encryptionName;
	private byte []iv;
	private MessageDigestAlg digest;
	private ContentEncryptionAlg cipher;


	public PasswordBasedPBES2(String password, String algorithmName, 
			byte []salt, int iterations, String prfName, String encryptionName, CryptolibAlgFactory factory)
	{
		this.algorithmName = algorithmName;
		this.salt = salt;
		this.iterations = iterations;
		this.prfName = prfName;
		this.encryptionName = encryptionName;

		// A first, keyless instance supplies the default parameters and the key length. The real
		// instance is then made with the derived key, and the key copy is cleared. If the factory
		// returns null, the field stays null.
		if (algorithmName.endsWith("13"))
		{
			cipher = factory.createContentEncryption(encryptionName, null, null);
			if (cipher != null)
			{
				this.iv = cipher.getParams();
				byte []key = deriveKey(password, factory, cipher.getKeyLength());
				cipher = factory.createContentEncryption(encryptionName, iv, key);
				ArrayUtil.clear(key);
			}
		}
		// For MAC names the key length is the MAC's block size. A name ending in neither suffix
		// leaves both the cipher and the digest null.
		if (algorithmName.endsWith("14"))
		{
			digest = factory.createMac(encryptionName, null, null);
			if (digest != null)
			{
				this.iv = digest.getAlgorithmParameters();
				byte []key = deriveKey(password, factory, digest.getBlockSize());
				this.digest = factory.createMac(encryptionName, iv, key);
				ArrayUtil.clear(key);
			}
		}
	}


	public PasswordBasedPBES2(String password, String algorithmName, 
			byte []encoded, CryptoAlgorithmFactory factory) 
			throws DsAlgorithmException, DsDataCorruptedException
	{
		this.algorithmName = algorithmName;
		String encryptionScheme;

		encryptionScheme = Ddec.readOidOrNull(encoded, "SSD");
		// Any key-derivation OID other than this single accepted value is rejected with
		// DsAlgorithmException.
		if (encryptionScheme == null || !encryptionScheme.equals("1.2.840.113549.1.5.12"))
			throw new DsAlgorithmException("unknown PbeKdf");
		encryptionScheme = Ddec.readOidOrNull(encoded, "SSd SqioiSD");
		// When no PRF OID is present, this default is used.
		if (encryptionScheme == null)
			encryptionScheme = "1.3.6.1.5.5.8.1.2";
		this.prfName = encryptionScheme;
		this.salt = Ddec.readBytesOrNull(encoded, "SSd SQ");
		// The iteration count is required; a decode failure is reported as
		// DsDataCorruptedException.
		try { if ((false)) { throw (DdecException) null; } this.iterations = Ddec.readInt(encoded, "SSd SqI"); }
		catch (DdecException ex) { throw new DsDataCorruptedException("kdf2"); }

		this.encryptionName = Ddec.readOidOrNull(encoded, "SsSD");
		this.iv = Ddec.readBytesOrNull(encoded, "SsSdx");

		// When parsing, the key is always derived to 32 bytes. Names ending in "14" build a MAC
		// and all other names build a cipher.
		byte []key = deriveKey(password, factory, 32);
		if (algorithmName.endsWith("14"))
			digest = factory.createMac(encryptionName, iv, key);
		else
			cipher = factory.createContentEncryption(encryptionName, iv, key);
		ArrayUtil.clear(key);
	}


	@Override
	public MessageDigestAlg getDigest() 
	{
		return digest;
	}


	/**
	 * The HMAC is keyed with the UTF-8 password bytes. Each block is U1 = HMAC(salt || counter),
	 * and every later Ui is XORed into it over the iterations. Blocks are appended until at least
	 * keyLength bytes exist, and the output is not truncated. Example: 20-byte outputs with
	 * keyLength 32 give two blocks, 40 bytes.
	 */
	protected byte[] deriveKey(String password, CryptoAlgorithmFactory factory, int keyLength) 
	{
		byte result[] = null;
		byte []passwordBytes = new byte[0];
		try { passwordBytes = password.getBytes("UTF8"); }
		catch (UnsupportedEncodingException e) {}
		MessageDigestAlg prf = factory.createHmac(prfName, null, passwordBytes);
		byte []cnt = new byte[4];
		do
		{
			// The counter is a 4-byte big-endian block index starting at 1; only its low byte is
			// incremented.
			cnt[3]++;
			prf.update(salt);
			prf.update(cnt);
			byte []digestResult = prf.digest();
			byte []u = digestResult;
            for (int j=1; j<iterations; j++)
			{
                prf.update(u);
				u = prf.digest();
				for (int k=0; k<u.length; k++)
					digestResult[k] ^= u[k];
			}

			if (result == null)
				result = digestResult;
			else
			{
				result = ArrayUtil.copyOf(result, result.length+digestResult.length);
                System.arraycopy(digestResult, 0, result, result.length - digestResult.length, digestResult.length);
			}
		} while (result.length < keyLength);
		ArrayUtil.clear(passwordBytes);
		return result;
	}


	@Override
	public ContentEncryptionAlg getCipher() 
	{
		return cipher;
	}


	@Override
	public String getPrfOid() 
	{
		return prfName;
	}


	@Override
	public String getAlgorithmOid() 
	{
		return algorithmName;
	}


	/**
	 * Writes SEQUENCE { SEQUENCE { kdf OID, SEQUENCE { salt, iterations, SEQUENCE { prf OID, NULL
	 * } } }, SEQUENCE { encryption OID, iv } }. This matches the paths read by the parsing
	 * constructor.
	 */
	@Override
	public byte[] getEncodedParams() 
	{
		DerEncoder encoder=new DerEncoder();
		
		encoder.beginSequence();

		encoder.beginSequence();
		encoder.writeOid("1.2.840.113549.1.5.12");
		
		encoder.beginSequence();
		encoder.writeOctets(salt);
		encoder.writeInt(iterations);

		encoder.beginSequence();
		encoder.writeOid(prfName);
		encoder.writeNull();

		encoder.endSequence();
		encoder.endSequence();

		encoder.endSequence();

		encoder.beginSequence();
		encoder.writeOid(encryptionName);
        encoder.writeDecoded(iv);
		encoder.endSequence();
		encoder.endSequence();

		return encoder.getEncoded();
	}


	@Override
	public String getEncryptionOid() 
	{
		return encryptionName;
	}

}
