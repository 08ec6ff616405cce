/*
 * Base key type: every method other than the two parameter getters throws NullPointerException
 * unless a subclass overrides it. Each of those getters returns a new copy of the same two-byte
 * constant.
 */
package ua.minevan.DsLib.PrivateKeys;

import ua.minevan.DsLib.DsException;

public class PrivateKey {
	public byte[] sign() {
		throw new NullPointerException();
	}
	
	public void updateSignature(byte[] data) {
		throw new NullPointerException();
	}
	
	public void updateDigest(byte[] data) {
		throw new NullPointerException();
	}
	
	public byte[] finishDigest() {
		throw new NullPointerException();
	}
	
	public void erase() {
		throw new NullPointerException();
	}
	
	public String getHashOid() {
		throw new NullPointerException();
	}
	
	public byte[] getHashParams() {
		return DEFAULT_PARAMS.clone();
	}
	
	public String getKeyOid() {
		throw new NullPointerException();
	}

	public byte[] getKeyParams() {
		return DEFAULT_PARAMS.clone();
	}
	
	public byte[] getEncoded() throws DsException {
		throw new NullPointerException();
	}
	
	public byte[] getPublicKey() throws DsException {
		throw new NullPointerException();
	}
	
	/**
	 * Never handed out directly; both getters clone it, so callers cannot alter the shared bytes.
	 */
	private static final byte[] DEFAULT_PARAMS = { (byte)0x05, (byte)0x00 };
}
