/*
 * Computes a 256-bit hash over 32-byte blocks. update buffers input bytes; for each full block it
 * adds the block into a 256-bit checksum and runs compress. compress derives four sets of eight
 * round keys from the running hash and the block, and encrypts each 64-bit quarter of the hash
 * with a 32-round Feistel cipher built on the expanded sbox table. It then mixes the results, the
 * block and the old hash with fixed linear maps over sixteen 16-bit words. digest pads the last
 * partial block, compresses a bit-length block and then the checksum, returns the hash and resets.
 * roundKeys, state, hashWords and dataWords are scratch space rewritten by every compress call, so
 * calls on one instance must not overlap.
 */
package ua.jalnedex.author.cryptolib;

public class Gost34311
{
	/**
	 * Four 256-entry lanes, one per byte of a 32-bit word; each entry is that byte already
	 * substituted, moved into its lane and rotated left by 11, so XORing four lookups performs a
	 * round's whole substitute-and-rotate step.
	 */
	private int[] sbox = new int[1024];
	/**
	 * Starting hash value, copied into hashState by every reset.
	 */
	private byte[] iv = new byte[32];
	/**
	 * Running 256-bit hash, replaced at the end of each compress.
	 */
	private byte[] hashState = new byte[32];
	/**
	 * Collects input until 32 bytes are present; only positions below bufferPos hold current data.
	 */
	private byte[] buffer = new byte[32];
	/**
	 * Sum of all data blocks as a little-endian 256-bit number, modulo 2^256.
	 */
	private byte[] checksum = new byte[32];
	/**
	 * Bytes passed to update since the last reset; digest turns it into a bit length.
	 */
	private long byteCount;
	/**
	 * Next free position in buffer, always 0 to 31.
	 */
	private int bufferPos;
    /**
     * Eight 32-bit keys for the current encryption, rebuilt by computeKeys before each transform.
     */
    private int[] roundKeys = new int[8];
    /**
     * Receives the four encrypted 64-bit blocks, is then mixed, and is written back as the new
     * hash.
     */
    private short[] state = new short[16];
    /**
     * Running hash as eight little-endian words; rotate and the step-2 constant change it in place
     * while key sets are built.
     */
    int[] hashWords = new int[8];
    /**
     * Current block as eight little-endian words, advanced by permuteKey between key sets.
     */
    int[] dataWords = new int[8];
	
	/**
	 * Same as passing test false, so a null box selects the built-in non-test table and the normal
	 * expansion.
	 */
	public Gost34311(byte[] substitutionBox, byte[] iv)
	{
		this(substitutionBox, iv, false);
	}
	
	/**
	 * substitutionBox must hold 64 bytes and iv, when not null, at least 32; iv is copied into
	 * this.iv.
	 */
	public Gost34311(byte[] substitutionBox, byte[] iv, boolean test)
	{
		if (substitutionBox == null)
		{
		    // With test set and no box, the test table is loaded and test cleared, so it goes
		    // through the normal expansion; the other expansion runs only when test is set
		    // together with a caller's box.
		    if (test)
		    {
		        substitutionBox = hexToBytes("400D9F7957C1ACF28ABED466E53B28134A6334ABE5D116CCBD00F257799E882F7D11E942A7C3502C04FABB6E98D5863FD2A8E057FC13312FB5746B9E46CD098A");
		        test = false;
		    } else
		    {
		        substitutionBox = hexToBytes("CC82B866E73E2A9049A57F5301D4FB1DE2FBC3905E896A34D81D2F7501A7BC463B5920B6C76C4FEEF294830A1DA1D87593557F071C813B26AEF0D86DC249BAE4");
		    }
		}
		if (test)
		{
            // For each lane i and each j, two runs of 16 entries pair a nibble of byte 0x08 + j +
            // 16i (high nibble first, then low) as the high half with the nibbles of bytes 16i to
            // 16i+7 as the low half, filling sbox in order through k.
            for (int i = 0, k = 0; i <= 3; i++)
            {
                for (int j = 0; j <= 7; j++)
                {
                    int ip = 0x08 + j + i * 0x10;
                    int jpi = substitutionBox[ip] & 0xF0;
                    for (int ip1 = i * 0x10, l = 0; l <= 7; l++, ip1++)
                    {
                        int isj = ((substitutionBox[ip1] >> 4) & 0x0F) + jpi;
                        sbox[k++] = (isj << 8 * i) << 11 | (isj << 8 * i) >>> (32 - 11);
                        isj = (substitutionBox[ip1] & 0x0F) + jpi;
                        sbox[k++] = (isj << 8 * i) << 11 | (isj << 8 * i) >>> (32 - 11);
                    }
                    jpi = (substitutionBox[ip] << 4) & 0xF0;
                    for (int ip1 = i * 0x10, l = 0; l <= 7; l++, ip1++)
                    {
                        int isj = ((substitutionBox[ip1] >> 4) & 0x0F) + jpi;
                        sbox[k++] = (isj << 8 * i) << 11 | (isj << 8 * i) >>> (32 - 11);
                        isj = (substitutionBox[ip1] & 0x0F) + jpi;
                        sbox[k++] = (isj << 8 * i) << 11 | (isj << 8 * i) >>> (32 - 11);
                    }
                }
            }
		}
		else
		{
			// For byte j in lane i, the low nibble of j picks the low nibble of byte 16i + (j &
			// 15) and the high nibble picks the high nibble of byte 16i + (j >> 4); e.g. j = 0x3A,
			// i = 1 joins byte 0x1A's low nibble with byte 0x13's high nibble, shifts by 8 and
			// rotates by 11.
			for (int i = 0; i <= 3; i++)
			{
				for (int j = 0; j <= 255; j++)
				{
					int p1 = j & (0x0F);
					int p2 = j >> 4;
					int xpi = (substitutionBox[p1 + i * 0x10] & 0x0F) + ((substitutionBox[p2 + i * 0x10] & 0xF0));
					xpi = xpi << (8 * i);
					sbox[i * 256 + j] = ((xpi << 11) | (xpi >>> (32 - 11)));
				}
			}
		}
		// A null iv gives an all-zero starting hash.
		if (iv == null)
		{
		    clearBytes(this.iv);
		} else
		{
		    System.arraycopy(iv, 0, this.iv, 0, 32);
		}
		reset();
	}
	
    /**
     * Zeroes 32 bytes, the size of every array this class passes in.
     */
    private void clearBytes(byte[] a)
    {
        for (int i = 0; i < 32; i++)
        {
            a[i] = 0;
        }
    }
    
    /**
     * Treating y as four 64-bit pairs [a,b,c,d], produces [b,c,d,a^b].
     */
    private void rotate(int[] y)
    {
        int u1 = y[0];
        int u2 = y[1];
        System.arraycopy(y, 2, y, 0, 6);
        // After the copy y[0] and y[1] already hold the old second pair, so these lines XOR it
        // with the saved first pair.
        y[6] = y[0] ^ u1;
        y[7] = y[1] ^ u2;
    }
    
    /**
     * Equals two rotate calls: [a,b,c,d] becomes [c,d,a^b,b^c], where u[6] and u[7] use the
     * already shifted u[0] and u[1] (old c) with the saved b.
     */
    private void permuteKey(int[] u)
    {
        int u1 = u[0];
        int u2 = u[1];
        int u3 = u[2];
        int u4 = u[3];
        System.arraycopy(u, 4, u, 0, 4);
        u[4] = u1 ^ u3;
        u[5] = u2 ^ u4;
        u[6] = u[0] ^ u3;
        u[7] = u[1] ^ u4;
    }
    
    /**
     * XORs the two word sets and transposes bytes: key k below 4 takes byte k of y0, y2, y4 and y6
     * as its bytes 0 to 3, and key k from 4 takes byte k-4 of y1, y3, y5 and y7; it then encrypts
     * block index of hashState.
     */
    private void computeKeys(int[] u, int[] v, int index)
    {
        int y0 = u[0] ^ v[0],
            y1 = u[1] ^ v[1],
            y2 = u[2] ^ v[2],
            y3 = u[3] ^ v[3],
            y4 = u[4] ^ v[4],
            y5 = u[5] ^ v[5],
            y6 = u[6] ^ v[6],
            y7 = u[7] ^ v[7];
        // y6 needs no mask, since the shift by 24 keeps only its low byte.
        roundKeys[0] =
                ((y0 & 0x000000FF)       )
              | ((y2 & 0x000000FF) << 8  )
              | ((y4 & 0x000000FF) << 16 )
              | ((y6              ) << 24 );
        roundKeys[1] =
                ((y0 & 0x0000FF00) >>> 8 )
              | ((y2 & 0x0000FF00)       )
              | ((y4 & 0x0000FF00) << 8  )
              | ((y6 & 0x0000FF00) << 16 );
        roundKeys[2] =
                ((y0 & 0x00FF0000) >>> 16)
              | ((y2 & 0x00FF0000) >>> 8 )
              | ((y4 & 0x00FF0000)       )
              | ((y6 & 0x00FF0000) << 8  );
        roundKeys[3] =
                ((y0 & 0xFF000000) >>> 24)
              | ((y2 & 0xFF000000) >>> 16)
              | ((y4 & 0xFF000000) >>> 8 )
              | ((y6 & 0xFF000000)       );
        
        roundKeys[4] =
                ((y1 & 0x000000FF)       )
              | ((y3 & 0x000000FF) << 8  )
              | ((y5 & 0x000000FF) << 16 )
              | ((y7 & 0x000000FF) << 24 );
        roundKeys[5] =
                ((y1 & 0x0000FF00) >>> 8 )
              | ((y3 & 0x0000FF00)       )
              | ((y5 & 0x0000FF00) << 8  )
              | ((y7 & 0x0000FF00) << 16 );
        roundKeys[6] =
                ((y1 & 0x00FF0000) >>> 16)
              | ((y3 & 0x00FF0000) >>> 8 )
              | ((y5 & 0x00FF0000)       )
              | ((y7 & 0x00FF0000) << 8  );
        roundKeys[7] =
                ((y1 & 0xFF000000) >>> 24)
              | ((y3 & 0xFF000000) >>> 16)
              | ((y5 & 0xFF000000) >>> 8 )
              | ((y7 & 0xFF000000)       );
        // index 0 to 3 becomes 0, 4, 8 or 12, the first state word that block fills.
        transform(index << 2);
    }
    
    /**
     * Encrypts the 8 bytes of hashState starting at 2*index (index 4 reads bytes 8 to 15) and
     * stores the result in state[index] to state[index+3].
     */
    private void transform(int index)
    {
        // Little-endian halves: r is the low word, n3 the high word.
        int r = (((hashState[(index << 1) + 0] & 0xFF)) | ((hashState[(index << 1) + 1] & 0xFF) << 8) | ((hashState[(index << 1) + 2] & 0xFF) << 16) | ((hashState[(index << 1) + 3] & 0xFF) << 24))
          , n3 = (((hashState[(index << 1) + 4] & 0xFF)) | ((hashState[(index << 1) + 5] & 0xFF) << 8) | ((hashState[(index << 1) + 6] & 0xFF) << 16) | ((hashState[(index << 1) + 7] & 0xFF) << 24))
          , n1;
        // Twelve double rounds use keys 0 to 7 three times, 24 rounds; each round adds a key
        // modulo 2^32 and XORs the four lane lookups of the sum into the other half.
        for (int i = 0; i < 12; i++)
        {
            n1 = ((i << 1) & 7);
            n3 = n3 ^ sbox[0x000 | (((r + roundKeys[n1    ]) & 0xFF))] 
                    ^ sbox[0x100 | (((r + roundKeys[n1    ]) >>> 8) & 0xFF)]
                    ^ sbox[0x200 | (((r + roundKeys[n1    ]) >>> 16) & 0xFF)] 
                    ^ sbox[0x300 | ((r + roundKeys[n1    ]) >>> 24)];
            r    = r    ^ sbox[0x000 | (((n3 + roundKeys[n1 + 1]) & 0xFF))] 
                    ^ sbox[0x100 | (((n3 + roundKeys[n1 + 1]) >>> 8) & 0xFF)]
                    ^ sbox[0x200 | (((n3 + roundKeys[n1 + 1]) >>> 16) & 0xFF)] 
                    ^ sbox[0x300 | ((n3 + roundKeys[n1 + 1]) >>> 24)];
        }
        // The last four double rounds take the keys in reverse, 7 down to 0, completing 32 rounds.
        for (int i = 0; i < 4; i++)
        {
            n1 = ((i << 1) & 7);
            n3 = n3 ^ sbox[0x000 | (((r + roundKeys[7 - n1]) & 0xFF))] 
                    ^ sbox[0x100 | (((r + roundKeys[7 - n1]) >>> 8) & 0xFF)]
                    ^ sbox[0x200 | (((r + roundKeys[7 - n1]) >>> 16) & 0xFF)] 
                    ^ sbox[0x300 | ((r + roundKeys[7 - n1]) >>> 24)];
            r    = r    ^ sbox[0x000 | (((n3 + roundKeys[6 - n1]) & 0xFF))] 
                    ^ sbox[0x100 | (((n3 + roundKeys[6 - n1]) >>> 8) & 0xFF)]
                    ^ sbox[0x200 | (((n3 + roundKeys[6 - n1]) >>> 16) & 0xFF)] 
                    ^ sbox[0x300 | ((n3 + roundKeys[6 - n1]) >>> 24)];
        }
        // n3 is stored first, so the halves come out swapped relative to how they were read.
        state[0 + index     ] = (short) n3;
        state[1 + index     ] = (short) (n3 >> 16);
        state[2 + index     ] = (short) r;
        state[3 + index     ] = (short) (r >> 16);
    }

    /**
     * Reads digits from the end of the string, so bytes come out little-endian: "1A2B" gives
     * {0x2B, 0x1A}. The shift 8*(j&1)/2 is 0 for even j and 4 for odd j. With odd length the first
     * digit sits alone in the last byte; a non-hex character raises NumberFormatException.
     */
    public static byte[] hexToBytes(String s)
    {
        byte[] a=new byte[(s.length()+1)>>1];
        for(int n=s.length()-1,j=0;n>=0;n--,j++)
        {
            a[j>>1]|=Integer.parseInt(s.substring(n,n+1),16)<<8*(j&1)/2;
        }
        return a;
    }
    
    /**
     * data must hold 32 bytes; hashState is read for the keys and again by xorWithMessage, and is
     * only overwritten at the end.
     */
    private void compress(byte[] data)
    {
        for (int i = 0; i < 8; i++)
            hashWords[i] = (hashState[0 + (i << 2)] & 0xFF)
                       | ((hashState[1 + (i << 2)] & 0xFF) << 8)
                       | ((hashState[2 + (i << 2)] & 0xFF) << 16)
                       | ((hashState[3 + (i << 2)]       ) << 24);
        
        for (int i = 0; i < 8; i++)
            dataWords[i] = (data[0 + (i << 2)] & 0xFF)
                       | ((data[1 + (i << 2)] & 0xFF)  << 8 )
                       | ((data[2 + (i << 2)] & 0xFF) << 16 )
                       | ( data[3 + (i << 2)] << 24 );
        // Key set 0 comes straight from hash XOR block; each later set k first advances hashWords
        // by one rotate and dataWords by two.
        computeKeys(hashWords, dataWords, 0);
        
        for (int k = 1; k < 4; k++)
        {
            rotate(hashWords);
            permuteKey(dataWords);
            // Only before the third key set is hashWords XORed with this fixed pattern.
            if (k == 2)
            {
                hashWords[0] ^= 0xFF00FF00; hashWords[1] ^= 0xFF00FF00;
                hashWords[2] ^= 0x00FF00FF; hashWords[3] ^= 0x00FF00FF;
                hashWords[4] ^= 0x00FFFF00; hashWords[5] ^= 0xFF0000FF;
                hashWords[6] ^= 0x000000FF; hashWords[7] ^= 0xFF00FFFF;
            }
            computeKeys(hashWords, dataWords, k);
        }
        
        // Mix order: linear map over the encrypted blocks, XOR in the block, one feedback step,
        // XOR in the old hash, a second linear map; reordering changes every hash.
        permutationP();
        xorWithMessage(data);
        lfsrStep();
        xorWithMessage(hashState);
        permutationPsi();
        // Each 16-bit word goes back as two little-endian bytes, forming the new 32-byte hash.
        for (int i = 0; i < 16; i++)
        {
            hashState[0 + i * 2] = (byte) state[i];
            hashState[1 + i * 2] = (byte) ((state[i]) >> 8);
        }
    }
    
    /**
     * 256-bit addition with carry: carry >> 8 is the previous byte's carry, so 0xFF + 0x02 stores
     * 0x01 and carries 1 onward; the carry out of byte 31 is dropped.
     */
    private void updateChecksum()
    {
        int carry = 0;
        for (int i = 0; i < 32; i++)
        {
            carry = (checksum[i] & 0xFF) + (buffer[i] & 0xFF) + (carry >> 8);
            checksum[i] = (byte) carry;
        }
    }
    
    /**
     * m must hold 32 bytes, read as sixteen little-endian 16-bit words.
     */
    private void xorWithMessage(byte[] m)
    {
        for (int i = 0; i < 16; i++)
            state[i] ^= (short) ((m[0 + i * 2] & 0xFF) | ((m[1 + i * 2] & 0xFF) << 8));
    }
    
    /**
     * The new last word is the XOR of words 0, 1, 2, 3, 12 and 15; the rest shift down by one.
     */
    private void lfsrStep()
    {
        int r = (state[0] ^ state[1] ^ state[2] ^ state[3] ^ state[12] ^ state[15]);
        for (int i = 0; i < 15; i++) state[i] = state[i + 1];
        state[15] = (short) r;
    }
    
    /**
     * Fixed linear map; old words are kept in t0 to t15, and several new words build on earlier
     * new ones (state[7] uses state[5]), so the assignment order matters.
     */
    private void permutationP()
    {
        short t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15;
        t0 = state[0];   t1 = state[1];   t2 = state[2];   t3 = state[3];
        t4 = state[4];   t5 = state[5];   t6 = state[6];   t7 = state[7];
        t8 = state[8];   t9 = state[9];   t10 = state[10]; t11 = state[11];
        t12 = state[12]; t13 = state[13]; t14 = state[14]; t15 = state[15];
        state[0] = t12; state[1] = t13; state[2] = t14; state[3] = t15;
        state[5] = (short) (t0 ^ t4 ^ t12 ^ t13 ^ t15);
        state[7] = (short) (state[5] ^ t2 ^ t6 ^ t14 ^ t15);
        state[6] = (short) (state[7] ^ t3 ^ t4 ^ t5 ^ t6 ^ t15);
        state[4] = (short) (state[6] ^ t1 ^ t5 ^ t13 ^ t14);
        state[8] = (short) (state[6] ^ t0 ^ t1 ^ t2 ^ t7 ^ t12);
        state[9] = (short) (state[7] ^ t1 ^ t2 ^ t3 ^ t8 ^ t13);
        state[10] = (short) (state[8] ^ t2 ^ t3 ^ t4 ^ t9 ^ t14);
        state[11] = (short) (state[9] ^ t3 ^ t4 ^ t5 ^ t10 ^ t15);
        state[12] = (short) (t0 ^ t3 ^ t6 ^ t7 ^ t9 ^ t11 ^ t12 ^ t13);
        state[13] = (short) (state[9] ^ t0 ^ t3 ^ t6 ^ t7 ^ t10 ^ t13);
        state[14] = (short) (state[6] ^ t0 ^ t3 ^ t8 ^ t9 ^ t11 ^ t12);
        state[15] = (short) (state[7] ^ t1 ^ t4 ^ t9 ^ t10 ^ t12 ^ t13);
    }
    
    /**
     * Second fixed linear map in the same style; each line may reuse words written above it, so
     * the lines must stay in this order.
     */
    private void permutationPsi()
    {
        short t0, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15;
        t0 = state[0];   t1 = state[1];   t2 = state[2];   t3 = state[3];
        t4 = state[4];   t5 = state[5];   t6 = state[6];   t7 = state[7];
        t8 = state[8];   t9 = state[9];   t10 = state[10]; t11 = state[11];
        t12 = state[12]; t13 = state[13]; t14 = state[14]; t15 = state[15];
        state[0] = (short) (t1 ^ t3 ^ t7 ^ t10 ^ t11 ^ t13 ^ t14 ^ t15);
        state[14] = (short) (state[0] ^ t0 ^ t6 ^ t8 ^ t15);
        state[1] = (short) (state[14] ^ t4 ^ t6 ^ t7 ^ t10 ^ t13);
        state[5] = (short) (state[1] ^ t1 ^ t2 ^ t7 ^ t11 ^ t13);
        state[6] = (short) (state[1] ^ t0 ^ t5 ^ t9 ^ t11 ^ t15);
        state[2] = (short) (state[6] ^ t2 ^ t3 ^ t8 ^ t12 ^ t14);
        state[15] = (short) (state[2] ^ t5 ^ t7 ^ t8 ^ t11 ^ t14);
        state[13] = (short) (state[0] ^ t3 ^ t5 ^ t6 ^ t9 ^ t12);
        state[3] = (short) (state[13] ^ t0 ^ t7 ^ t9 ^ t11 ^ t14);
        state[4] = (short) (state[0] ^ t0 ^ t1 ^ t6 ^ t10 ^ t12);
        state[7] = (short) (state[3] ^ t3 ^ t4 ^ t9 ^ t13 ^ t15);
        state[8] = (short) (state[13] ^ t2 ^ t4 ^ t9 ^ t12 ^ t14 ^ t15);
        state[9] = (short) (state[4] ^ t0 ^ t2 ^ t5 ^ t8 ^ t13 ^ t15);
        state[10] = (short) (state[4] ^ t0 ^ t4 ^ t8 ^ t9 ^ t11 ^ t14);
        state[11] = (short) (state[5] ^ t1 ^ t5 ^ t9 ^ t10 ^ t12 ^ t15);
        state[12] = (short) (state[7] ^ t1 ^ t3 ^ t8 ^ t11 ^ t13 ^ t14);
    }

    /**
     * buffer keeps stale bytes, but with bufferPos at 0 they are overwritten or zero-padded before
     * use.
     */
    public void reset()
    {
        int i;
        
        System.arraycopy(iv, 0, hashState, 0, 32);
        for (i = 0; i < checksum.length; i++)
            checksum[i] = 0;
        byteCount = 0;
        bufferPos = 0;
    }

    public void update(byte[] a, int len)
    {
        update(a, 0, len);
    }
    
    /**
     * Every time bufferPos wraps to 0, a full block is added to the checksum and compressed. With
     * bufferPos 30 and len 5, two bytes complete a block and three remain, leaving bufferPos at 3.
     */
    public void update(byte[] a, int offset, int len)
    {
        byteCount += len;

        while (len > 0)
        {
            buffer[bufferPos] = a[offset];
            offset++;
            len--;
            bufferPos = (bufferPos + 1) & 31;
            if (bufferPos == 0)
            {
                updateChecksum();
                compress(buffer);
            }
        }
    }

    /**
     * Returns a new 32-byte array and resets, so the instance can hash another message.
     */
    public byte[] digest()
    {
        int i;
        
        // A partial block is zero-padded and processed like a full one; for a multiple of 32
        // bytes, including empty input, no padding block is added.
        if (bufferPos > 0)
        {
            for (i = bufferPos; i < 32; i++)
                buffer[i] = 0;
            updateChecksum();
            compress(buffer);
        }
        clearBytes(buffer);
        
        // buffer[0..8] hold byteCount * 8 little-endian: 100 bytes give 800 = 0x320, so buffer[0]
        // = 0x20 and buffer[1] = 0x03. This block and the checksum are compressed without entering
        // the checksum.
        buffer[0] = (byte) (byteCount << 3);
        for (i = 1; i < 9; i++)
            buffer[i] = (byte) (byteCount >>> (8 * i - 3));
        compress(buffer);
        compress(checksum);

        byte[] hash = new byte[32];
        System.arraycopy(hashState, 0, hash, 0, 32);
        reset();
        
        return hash;
    }
    
    /**
     * Builds with the default table and the same iv, then copies sbox over so a caller's table is
     * kept; the scratch arrays are not copied, since compress rewrites them.
     */
    @Override
    public Object clone()
    {
        Gost34311 g = new Gost34311(null, iv);
        System.arraycopy(sbox, 0, g.sbox, 0, sbox.length);
        System.arraycopy(hashState, 0, g.hashState, 0, hashState.length);
        System.arraycopy(checksum, 0, g.checksum, 0, checksum.length);
        System.arraycopy(buffer, 0, g.buffer, 0, buffer.length);
        g.byteCount = byteCount;
        g.bufferPos = bufferPos;
        return g;
    }
}
