/*
 * Derives PBES1 keys from a password in the PKCS#12 style and builds either an HMAC or a cipher
 * from them. The constructor decides which one. deriveKey produces the key, IV or MAC material,
 * selected by a purpose byte. getEncodedParams writes the salt and iteration count back out as
 * DER. Exactly one of getDigest and getCipher returns non-null.
 */
package ua.minevan.DsLib.Algorithms;

import ua.minevan.DsLib.Utils.ArrayUtil;
import ua.minevan.DsLib.Utils.DerEncoder;

public class PasswordBasedPBES1 extends PasswordBasedAlg 
{
	private String algorithmName;
	private byte []salt;
	private int iterations;
	private MessageDigestAlg digest;
	private ContentEncryptionAlg cipher;


	public PasswordBasedPBES1(String password, String algorithmName, MessageDigestAlg digestAlg, byte []salt, int iterations, CryptoAlgorithmFactory factory)
	{
		this.algorithmName = algorithmName;
		this.salt = salt;
		this.iterations = iterations;

		// When the algorithm name is the digest's own OID, the object protects integrity: purpose
		// 3 derives an HMAC key and no cipher is made.
		if (algorithmName.equals(digestAlg.getAlgorithmOid()))
		{
			byte []key = deriveKey(password, digestAlg, 3, salt, iterations, factory);
			digest = factory.createHmac(algorithmName, null, key);
			cipher = null;
		}
		else
		{
			byte []key = deriveKey(password, digestAlg, 1, salt, iterations, factory);
			byte []iv = deriveKey(password, digestAlg, 2, salt, iterations, factory);
			digest = null;
			// The first 8 bytes of the purpose-2 output are wrapped as a DER OCTET STRING (tag
			// 0x04, length 8) to form the cipher's parameters, so the IV output must be at least 8
			// bytes.
			byte []data = new byte [8+2];
            System.arraycopy(iv, 0, data, 2, 8);
			data[0] = 0x04;
			data[1] = 0x08;
			cipher = factory.createContentEncryption(algorithmName, data, key);
		}
	}


	@Override
	public MessageDigestAlg getDigest() 
	{
		return digest;
	}


	byte[] deriveKey(String password, MessageDigestAlg digest, int purpose, byte []salt, int iterations, CryptoAlgorithmFactory factory) 
	{
		byte []result = null;
		int digestLength = digest.getBlockSize();
		byte []d = new byte[digestLength];

		byte []passwordBytes = ArrayUtil.toBmpString(password);
		for (int i=0; i<d.length; i++)
			d[i] = (byte)purpose;

		int pwdBlocks = (passwordBytes.length + 2 + digestLength - 1) / digestLength;
		byte []i = new byte[(1+pwdBlocks)*digestLength];
		for (int j=0; j<digestLength; j++)
			i[j] = salt[j % salt.length];
		for (int j=0; j<pwdBlocks*digestLength; j++)
		{
			int usePwd = j % (passwordBytes.length+2);
			if (usePwd < passwordBytes.length)
				i[digestLength + j] = passwordBytes[usePwd];
		}
	
		do
		{
			digest.update(d);
			digest.update(i);
			byte []digestResult = digest.digest();
			for (int j=1; j<iterations; j++)
			{
				digest.update(digestResult);
				digestResult = digest.digest();
			}

			if (result == null)
				result = digestResult;
			else
			{
				result = ArrayUtil.copyOf(result, result.length+digestResult.length);
                System.arraycopy(digestResult, 0, result, result.length - digestResult.length, digestResult.length);
			}

			// Each v-byte block of I, the salt block included, is replaced by itself plus the hash
			// output (repeated to v bytes) plus 1, modulo 2^(8v). The carry c drops out past the
			// block's top byte.
			int c = 1;
			for (int j=digestLength-1; j>=0; j--)
			{
				c += (i[j]&0xFF) + (digestResult[j % digestResult.length]&0xFF);
				i[j] = (byte)c;
				c >>>= 8;
			}
			for (int k=digestLength; k<i.length; k+=digestLength)
			{
				c = 1;
				for (int j=digestLength-1; j>=0; j--)
				{
					c += (i[k + j]&0xFF) + (digestResult[j % digestResult.length]&0xFF);
					i[k + j] = (byte)c;
					c >>>= 8;
				}
			}
		} while (purpose == 1 && result.length < 256/8);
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
		return null;
	}


	@Override
	public String getAlgorithmOid() 
	{
		return algorithmName;
	}


	/**
	 * Encodes SEQUENCE { OCTET STRING salt, INTEGER iterations }; there is no PRF or encryption
	 * OID in this form, which is why both getters return null.
	 */
	@Override
	public byte[] getEncodedParams() 
	{
		DerEncoder encoder=new DerEncoder();
		
		encoder.beginSequence();
		encoder.writeOctets(salt);
		encoder.writeInt(iterations);
		encoder.endSequence();

		return encoder.getEncoded();
	}


	@Override
	public String getEncryptionOid() 
	{
		return null;
	}

}
