/*
 * DSTU key base with fixed key and hash OIDs; both parameter getters return null instead of the
 * base default.
 */
package ua.minevan.DsLib.PrivateKeys;

public class PrivateKeyDstuAbstract extends PrivateKey {
	@Override
	public String getHashOid() {
		return HASH;
	}
	
	@Override
	public byte[] getHashParams() {
		return null;
	}
	
	@Override
	public String getKeyOid() {
		return KEY;
	}
	
	@Override
	public byte[] getKeyParams() {
		return null;
	}
	
	/**
	 * Read by sign in PrivateKeyDstuPkcs8, which wraps the signature as an octet string when this
	 * is true.
	 */
	protected boolean octetWrapped = false;
	
	private static final String KEY  = "1.2.804.2.1.1.1.1.3.1.1";
	private static final String HASH = "1.2.804.2.1.1.1.1.2.1";
}
