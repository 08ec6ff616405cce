/*
 * Implements a 64-bit block cipher with a 256-bit key and 32 rounds. The cipher is used either as
 * a counter-mode keystream (processKeystream) or in cipher feedback (encryptFeedback,
 * decryptFeedback). The S-box is expanded into sboxTable, which folds substitution and an 11-bit
 * left rotation into four lookups per round, and setKey lays out the key words in the order
 * encryptBlock reads them. All modes share gamma and bufPos, so setIV or reset must precede a new
 * message, and data may be fed in pieces of any length.
 */
package ua.jalnedex.author.cryptolib;

public class Gost28147 {
	/**
	 * Counter or feedback register; setIV loads it and reset zeroes it.
	 */
	private byte[] gamma = new byte[8];
	private byte[] keystream = new byte[8];
	/**
	 * Four 256-entry tables, one for each byte of the round input.
	 */
	private int[] sboxTable = new int[1024];
	/**
	 * Only the first 32 slots are read, because encryptBlock is always called with subKeyPos 0.
	 */
	private int[] roundKeys = new int[48];

	/**
	 * Position within the current 8-byte block; zero means the next byte needs a new block.
	 */
	private int bufPos;
	/**
	 * When true, the next processKeystream call first encrypts gamma in place to form the counter
	 * start.
	 */
	private boolean needsInit;

	public Gost28147() {
		reset();
	}

	public Gost28147(byte[] sBox, byte[] key) {
		this(sBox, key, false);
	}

	public Gost28147(byte[] sBox, byte[] key, boolean permuted) {
		this();
		if (sBox != null)
			if (permuted)
				buildSBoxPermuted(sBox);
			else
				buildSBoxTable(sBox);
		if (key != null)
			setKey(key);
	}

	// Advances the counter-mode gamma register
	private void incrementCounter() {
		// Adds 0x01010101 to the low word mod 2^32, and adds 0x01010104 to the high word with the
		// carry folded back in: 0xFFFFFFFE becomes 0x101010102, then 0x01010103.
		int a = (gamma[0] & 0x000000ff) | ((gamma[1] & 0x000000ff) << 8) | ((gamma[2] & 0x000000ff) << 16) | (gamma[3] << 24);
		int b = (gamma[4] & 0x000000ff) | ((gamma[5] & 0x000000ff) << 8) | ((gamma[6] & 0x000000ff) << 16) | (gamma[7] << 24);
		a += 0x01010101;
		long buf = (long)(b & 0x00000000ffffffffL) + 0x01010104L;
		b = (int)(buf + (buf >> 32));
		gamma[0] = (byte) a;
		gamma[1] = (byte) (a >>> 8);
		gamma[2] = (byte) (a >>> 16);
		gamma[3] = (byte) (a >>> 24);
		gamma[4] = (byte) b;
		gamma[5] = (byte) (b >>> 8);
		gamma[6] = (byte) (b >>> 16);
		gamma[7] = (byte) (b >>> 24);
	}

	private void encryptBlock(byte[] a, int startPos, int subKeyPos) {
		// Halves are read little-endian, updated alternately for 32 rounds, and written back
		// swapped.
		int left = (a[startPos + 0] & 0x000000ff) | ((a[startPos + 1] & 0x000000ff) << 8) | ((a[startPos + 2] & 0x000000ff) << 16) | (a[startPos + 3] << 24);
		int right = (a[startPos + 4] & 0x000000ff) | ((a[startPos + 5] & 0x000000ff) << 8) | ((a[startPos + 6] & 0x000000ff) << 16) | (a[startPos + 7] << 24);
		int subKey;
		for (int i = 0; i < 16; i++) {
			subKey = roundKeys[subKeyPos++];
			int buffer = left + subKey;
			// Each entry already holds one byte's substituted and rotated bits, so XORing four
			// entries gives the full round function.
			right ^= sboxTable[buffer & 0x000000ff] ^ sboxTable[256 + (buffer >>> 8 & 0x000000ff)] ^ sboxTable[512 + (buffer >>> 16 & 0x000000ff)] ^ sboxTable[768 + (buffer >>> 24)];
			subKey = roundKeys[subKeyPos++];
			buffer = right + subKey;
			left ^= sboxTable[buffer & 0x000000ff] ^ sboxTable[256 + (buffer >>> 8 & 0x000000ff)] ^ sboxTable[512 + (buffer >>> 16 & 0x000000ff)] ^ sboxTable[768 + (buffer >>> 24)];
		}
		a[startPos + 0] = (byte) right;
		a[startPos + 1] = (byte) (right >>> 8);
		a[startPos + 2] = (byte) (right >>> 16);
		a[startPos + 3] = (byte) (right >>> 24);
		a[startPos + 4] = (byte) left;
		a[startPos + 5] = (byte) (left >>> 8);
		a[startPos + 6] = (byte) (left >>> 16);
		a[startPos + 7] = (byte) (left >>> 24);
	}

	public void reset() {
		for (int i = 0; i < 8; i++)
			gamma[i] = 0x00;
		bufPos = 0;
		needsInit = true;
	}

	public void setKey(byte[] key) {
		for (int i = 0; i < 8; i++) {
			// Key words are used in order for three passes and then reversed for the last eight
			// rounds; the key must hold at least 32 bytes.
			int l = (key[i * 4 + 0] & 0x000000ff) | ((key[i * 4 + 1] & 0x000000ff) << 8) | ((key[i * 4 + 2] & 0x000000ff) << 16) | (key[i * 4 + 3] << 24);
			roundKeys[i] = l;
			roundKeys[i + 8] = l;
			roundKeys[i + 16] = l;
			roundKeys[31 - i] = l;
			roundKeys[39 - i] = l;
			roundKeys[47 - i] = l;
		}
	}

	public void processBytes(byte[] a, int startPos, int length) {
		processKeystream(a, startPos, length);
	}

	// Precomputed S-box lookups, rotated left by 11 bits
	public void buildSBoxTable(byte[] sBox) {
		int i, a, l;
		for (i = 0; i <= 3; i++) {
			for (a = 0; a <= 0xff; a++) {
				// Entry a takes its low nibble from the row byte picked by a's low nibble and its
				// high nibble from the byte picked by a's high nibble, shifts the result to byte i
				// and rotates it left by 11.
				l = ((sBox[i * 16 + (a & 0x0f)] & 0x0000000f) + (sBox[i * 16 + (a >> 4)] & 0x000000f0)) << (i * 8);
				sboxTable[i * 256 + a] = (l << 11) + (l >>> 21);
			}
		}
	}

	public void processKeystream(byte[] a, int startPos, int length) {
		if (needsInit) {
			encryptBlock(gamma, 0, 0);
			needsInit = false;
		}
		while (length > 0) {
			if (bufPos == 0) {
				incrementCounter();
				// A copy is encrypted so that gamma keeps counting.
				System.arraycopy(gamma, 0, keystream, 0, 8);
				encryptBlock(keystream, 0, 0);
			}
			a[startPos++] ^= keystream[bufPos];
			bufPos = (bufPos + 1) & 0x07;
			length -= 1;
		}
	}

	public void buildSBoxPermuted(byte[] sBox) {
		int k = 0;
		for (int i = 0; i <= 3; i++) {
			for (int j = 0; j <= 7; j++) {
				// Fills the same 1024-entry layout from another packing: for each 16-byte row,
				// bytes 8 to 15 supply the high nibble and bytes 0 to 7 supply the low nibble,
				// high half first.
				int buf = (sBox[i * 16 + 8 + j] & 0x000000f0);
				for (int n = 0; n <= 7; n++) {
					int m = (((sBox[i * 16 + n] >> 4) & 0x0000000f) + buf) << (i * 8);
					sboxTable[k++] = (m << 11) + (m >>> 21);
					m = (((sBox[i * 16 + n]) & 0x0000000f) + buf) << (i * 8);
					sboxTable[k++] = (m << 11) + (m >>> 21);
				}
				buf = ((sBox[i * 16 + 8 + j] << 4) & 0x000000f0);
				for (int n = 0; n <= 7; n++) {
					int m = (((sBox[i * 16 + n] >> 4) & 0x0000000f) + buf) << (i * 8);
					sboxTable[k++] = (m << 11) + (m >>> 21);
					m = (((sBox[i * 16 + n]) & 0x0000000f) + buf) << (i * 8);
					sboxTable[k++] = (m << 11) + (m >>> 21);
				}
			}
		}
	}

	public void decryptFeedback(byte[] a, int startPos, int length) {
		while (length > 0) {
			if (bufPos == 0)
				encryptBlock(gamma, 0, 0);
			// The ciphertext byte is saved before the XOR, so the register is fed ciphertext, as
			// in encryptFeedback.
			byte buf = a[startPos];
			a[startPos] ^= gamma[bufPos];
			gamma[bufPos] = buf;
			bufPos = (bufPos + 1) & 0x07;
			startPos += 1;
			length -= 1;
		}
	}

	public void setIV(byte[] iv) {
		// iv must hold at least 8 bytes; clearing bufPos and setting needsInit restarts every
		// mode.
		System.arraycopy(iv, 0, gamma, 0, 8);
		bufPos = 0;
		needsInit = true;
	}

	public void encryptFeedback(byte[] a, int startPos, int length) {
		while (length > 0) {
			if (bufPos == 0)
				encryptBlock(gamma, 0, 0);
			a[startPos] ^= gamma[bufPos];
			// The ciphertext replaces the used register byte, so after eight bytes gamma holds the
			// block to encrypt next.
			gamma[bufPos] = a[startPos];
			bufPos = (bufPos + 1) & 0x07;
			startPos += 1;
			length -= 1;
		}
	}

	@Override
	public void finalize() {
		// Zeroes the round keys; reset then zeroes gamma.
		for (int i = 0; i < roundKeys.length; i++)
			roundKeys[i] = 0;
		reset();
	}
}
