/*
 * Computes HMAC over any MessageDigestAlg. A key longer than the block size is first hashed; the
 * key is then zero-padded to the block size and XORed with 0x36 for the inner hash and 0x5C for
 * the outer one. One inner digest serves both hashes, which relies on its digest() resetting it.
 * started records whether the inner pad has already been fed for the current message.
 */
package ua.minevan.DsLib.Algorithms;

public class MessageHmacGeneral extends MessageDigestAlg {
    public MessageHmacGeneral(MessageDigestAlg md, byte[] key) {
        innerDigest = md;
        started = false;
        // E.g. a 100-byte key with SHA-256 (block 64) becomes its 32-byte hash; hashing here
        // consumes md before any message data.
        if (key.length > md.getBlockSize()) {
            md.update(key);
            this.key = md.digest();
        }
        else {
            // Copying lets finalize zero the stored key without touching the caller's array.
            this.key = key.clone();
        }
    }

    // xor key with XOR
    private void xorPad(int XOR) {
        // Bytes past the key length stay zero, so a short key is zero-padded before the XOR.
        int blockSize = innerDigest.getBlockSize();
        byte[] padded = new byte[blockSize];
        System.arraycopy(key, 0, padded, 0, key.length);
        for (int i = 0; i < blockSize; i++)
            padded[i] ^= XOR;
        innerDigest.update(padded);
    }

    @Override
    public int getBlockSize() {
        return innerDigest.getBlockSize();
    }

    @Override
    public void update(byte[] buffer) {
        // The inner pad is fed lazily on the first update of each message.
        if (!started) {
            xorPad(0x36);
            started = true;
        }
        innerDigest.update(buffer);
    }

    @Override
    public void update(byte[] buffer, int offset, int length) {
        if (!started) {
            xorPad(0x36);
            started = true;
        }
        innerDigest.update(buffer, offset, length);
    }

    @Override
    public byte[] digest() {
        // Even with no updates the inner pad is hashed, so the result is the HMAC of an empty
        // message.
        if (!started)
            xorPad(0x36);
        // Clearing the flag makes the next update start a new message with a fresh inner pad.
        started = false;
        // The inner hash result is fed into a second hash that starts with the outer pad.
        byte inside[] = innerDigest.digest();
        xorPad(0x5C);
        innerDigest.update(inside);
        return innerDigest.digest();
    }

    @Override
    public String getAlgorithmOid() {
        return innerDigest.getAlgorithmOid();
    }

    @Override
    public byte[] getAlgorithmParameters() {
        return innerDigest.getAlgorithmParameters();
    }

    @Override
    protected void finalize() throws Throwable {
        // Zeroes the stored key before the object is reclaimed.
        if (key != null) {
            for (int i=0; i<key.length; i++)
                key[i] = 0;
        }
        super.finalize();
    }

    private MessageDigestAlg innerDigest;
    private byte[] key;
    private boolean started;
}
