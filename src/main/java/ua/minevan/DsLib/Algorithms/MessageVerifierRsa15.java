/*
 * Verifies RSA signatures using the standard Java Signature API. The constructor builds an RSA
 * public key from the certificate's subject bytes and sets up a Signature whose algorithm name is
 * digestOid. A ready flag is cleared on key or update errors, and verify then answers false.
 */
package ua.minevan.DsLib.Algorithms;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import ua.minevan.DsLib.Certificate;

public class MessageVerifierRsa15 extends MessageVerifierAlg
{
	private boolean ready;
	private Signature signature;


	MessageVerifierRsa15(String algorithmOid, byte[] params, Certificate cert, String digestOid) throws NoSuchAlgorithmException
	{
		ready = false;
		byte []publicKey = cert.getSubjectBytes();
		X509EncodedKeySpec keySpec=new X509EncodedKeySpec(publicKey);
		// An unknown algorithm name makes the constructor throw NoSuchAlgorithmException. A key
		// that cannot be parsed or used only leaves ready false.
		signature = Signature.getInstance(digestOid);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		try { signature.initVerify(keyFactory.generatePublic(keySpec)); }
		catch (InvalidKeySpecException keyEx) { return; }
		catch (InvalidKeyException keyEx) { return; }
		ready = true;
	}
		

	@Override
	public void update(byte[] data)
	{
		// After a failed update the input is incomplete, so ready is cleared and any later verify
		// returns false.
		try{ signature.update(data); }
		catch (SignatureException ex) { ready = false; }
	}
	
	
	/**
	 * Проверка цифровой подписи для ранее переданных данных.
	 * При проверке используется тот открытый ключ, который был указан при 
	 * создании экземпляра класса.
	 * @param sig Подпись
	 * @return Успешность проверки подписи
	 */
	@Override
	public boolean verify(byte[] sig)
	{
		if (!ready)
			return false;
		// Signature.verify also resets the object, so each verify consumes the data passed in
		// since the previous one.
		try { return signature.verify(sig); }
		catch (SignatureException ex) { return false; }
	}

}
