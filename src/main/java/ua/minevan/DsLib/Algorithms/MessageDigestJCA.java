/*
 * Adapts a JCA MessageDigest to MessageDigestAlg. The OID and block size are supplied by the
 * caller, because MessageDigest does not report a block size, and every instance reports DER NULL
 * as its parameters.
 */
package ua.minevan.DsLib.Algorithms;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestJCA extends MessageDigestAlg {
    MessageDigestJCA(String algorithmOid, String jcaAlgName, int blockSize) 
            throws NoSuchAlgorithmException
    {
        this.algorithmOid = algorithmOid;
        // Throws NoSuchAlgorithmException when no provider offers the name; the factories turn
        // that into null.
        digest = MessageDigest.getInstance(jcaAlgName);
        this.blockSize = blockSize;
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public void update(byte[] buffer) {
        digest.update(buffer);
    }

    @Override
    public void update(byte[] buffer, int offset, int length) {
        digest.update(buffer, offset, length);
    }

    @Override
    public byte[] digest() {
        // MessageDigest.digest also resets the digest, which lets HMAC reuse one instance for its
        // inner and outer hashes.
        return digest.digest();
    }

    @Override
    public String getAlgorithmOid() {
        return algorithmOid;
    }

    // nullParam
    @Override
    public byte[] getAlgorithmParameters() {
        // 05 00 is the DER encoding of NULL, returned for every algorithm.
        return new byte[]{5, 0};
    }

    private MessageDigest digest;
    private String algorithmOid;
    private int blockSize;
}
