/*
 * Adapts the Gost34311 hasher to MessageDigestAlg. The constructor decodes a 64-byte sbox from DER
 * parameters or falls back to a built-in table, rearranges its nibbles with reorderKey, and hands
 * the result to the hasher. It keeps an encoded copy of the sbox only when that sbox differs from
 * the default. The update and digest methods pass straight through to the hasher.
 */
package ua.minevan.DsLib.Algorithms;

import java.util.Arrays;

import ua.jalnedex.author.cryptolib.Gost34311;

public class MessageDigestGost34311 extends MessageDigestAlg {
    static final byte[] DEFAULT_SBOX = {
(byte)0xa9,(byte)0xd6,(byte)0xeb,(byte)0x45,(byte)0xf1,(byte)0x3c,(byte)0x70,
(byte)0x82,(byte)0x80,(byte)0xc4,(byte)0x96,(byte)0x7b,(byte)0x23,(byte)0x1f,
(byte)0x5e,(byte)0xad,(byte)0xf6,(byte)0x58,(byte)0xeb,(byte)0xa4,(byte)0xc0,
(byte)0x37,(byte)0x29,(byte)0x1d,(byte)0x38,(byte)0xd9,(byte)0x6b,(byte)0xf0,
(byte)0x25,(byte)0xca,(byte)0x4e,(byte)0x17,(byte)0xf8,(byte)0xe9,(byte)0x72,
(byte)0x0d,(byte)0xc6,(byte)0x15,(byte)0xb4,(byte)0x3a,(byte)0x28,(byte)0x97,
(byte)0x5f,(byte)0x0b,(byte)0xc1,(byte)0xde,(byte)0xa3,(byte)0x64,(byte)0x38,
(byte)0xb5,(byte)0x64,(byte)0xea,(byte)0x2c,(byte)0x17,(byte)0x9f,(byte)0xd0,
(byte)0x12,(byte)0x3e,(byte)0x6d,(byte)0xb8,(byte)0xfa,(byte)0xc5,(byte)0x79,
(byte)0x04
    };

    /**
     * Stays null when the sbox equals the default; getAlgorithmParameters returns it as is.
     */
    private byte[] encodedKey = null;

    MessageDigestGost34311(byte[] encodedKey) {
        byte[] sboxInternal = new byte[64];
        // Null parameters select the default sbox.
        if (encodedKey == null) {
            System.arraycopy(DEFAULT_SBOX, 0, sboxInternal, 0, 64);
        }
        else { // decode sbox
            // The first byte is a DER tag: 4 (OCTET STRING) carries an sbox, 5 (NULL) means the
            // default, and anything else throws IllegalArgumentException.
            switch (encodedKey[0]) {
                case 4:
                    // Short-form length 0x40: the 64 sbox bytes follow the two-byte header
                    // directly.
                    if ((encodedKey[1] & 0xff) == 64)  // 4 0x40 ...
                        System.arraycopy(encodedKey, 2, sboxInternal, 0, 64);
                    else if ((encodedKey[1] & 0xff) == 0x81) { // 4 0x81 ...
                        // Long-form 0x81: the byte at index 2 is the length, then each pair of
                        // bytes holding values 0..15 packs into one byte as high*16+low, e.g.
                        // 0x0A, 0x03 gives 0xA3.
                        for (int k = 0; k < 64; k++) {
                            sboxInternal[k] = (byte) (encodedKey[2 + k*2 + 1]*16 +
                                            encodedKey[2 + k*2 + 2]);
                        }
                    }
                    else
                        throw new IllegalArgumentException();
                    // check default sbox
                    if (!Arrays.equals(sboxInternal, DEFAULT_SBOX)) {
                        // Stores the canonical short form 04 40 plus 64 bytes, even when the input
                        // used the long form.
                        this.encodedKey = new byte[64 + 2];
                        this.encodedKey[0] = 4;
                        this.encodedKey[1] = 64;
                        System.arraycopy(sboxInternal, 0, this.encodedKey, 2, 64);
                    }
                    break;

                case 5:
                    System.arraycopy(DEFAULT_SBOX, 0, sboxInternal, 0, 64);
                    break;

                default:
                    throw new IllegalArgumentException();
            }
        }

        // The hasher receives the reordered sbox, not the decoded one.
        byte[] sboxReordered = reorderKey(sboxInternal);
        hasher = new Gost34311(sboxReordered, null);
    }

    /**
     * Each pass fills two outputs and steps i twice, once through i++ in the first assignment. The
     * right-hand side there is evaluated after the increment, but i&0xf0 does not change between
     * an even i and i+1. Within each 16-byte block, byte ci is paired with byte 8+ci. For example,
     * sBox[0]=0x12 and sBox[8]=0x34 give reordered[0]=0x31 and reordered[1]=0x42.
     */
    static byte[] reorderKey(byte[] sBox) {
        byte[] reordered = new byte[64];
        for (int i = 0; i < 64; i++) {
            byte ci = (byte) ((i >> 1) & 7);
            byte bi2 = (byte) (sBox[(i & 0xf0) + ci] & 0xf);
            byte bi1 = (byte) ((sBox[(i & 0xf0) + 8 + ci] & 0xf0));

            reordered[i++] = (byte)(bi1 | ((sBox[(i & 0xf0) + ci] >> 4) & 0xf));
            reordered[i] = (byte)(bi2 | ((sBox[(i & 0xf0) + 8 + ci] << 4) & 0xf0));
        }
        return reordered;
    }

    @Override
    public int getBlockSize() {
        // Fixed at 32; MessageHmacGeneral pads keys to this length.
        return 32;
    }

    @Override
    public void update(byte[] buffer) {
        hasher.update(buffer, 0, buffer.length);
    }

    @Override
    public void update(byte[] buffer, int offset, int length) {
        hasher.update(buffer, offset, length);
    }

    @Override
    public byte[] digest() {
        return hasher.digest();
    }

    @Override
    public String getAlgorithmOid() {
        return "1.2.804.2.1.1.1.1.2.1";
    }

    @Override
    public byte[] getAlgorithmParameters() {
        // Returns null for the default sbox.
        return encodedKey;
    }

    private Gost34311 hasher;
}
