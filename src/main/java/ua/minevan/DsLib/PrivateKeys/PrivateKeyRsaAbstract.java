/*
 * RSA key base with a fixed key OID and a hash OID that subclasses may change through digestOid.
 */
package ua.minevan.DsLib.PrivateKeys;

public class PrivateKeyRsaAbstract extends PrivateKey {
	@Override
	public String getHashOid() {
		return digestOid;
	}

	@Override
	public String getKeyOid() {
		return "1.2.840.113549.1.1.1";
	}

	protected String digestOid = "1.3.14.3.2.26";
}
