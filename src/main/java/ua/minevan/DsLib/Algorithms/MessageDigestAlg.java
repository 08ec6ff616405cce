/*
 * Abstract incremental hash: bytes go in through update, and digest returns the result; it also
 * reports block size, OID and DER parameters.
 */
package ua.minevan.DsLib.Algorithms;

public abstract class MessageDigestAlg {
    public abstract int getBlockSize();
    public abstract void update(byte[] buffer);
    public abstract void update(byte[] buffer, int offset, int length);
    public abstract byte[] digest();
    public abstract String getAlgorithmOid();
    public abstract byte[] getAlgorithmParameters();    // der encoded
}
