/*
 * Random-number generator that encrypts a 64-bit state under a 256-bit key with a 32-round Feistel
 * cipher over a nibble lookup table. Each output bit is the low bit of the state after one masked
 * encryption. initialize sets the key and table, reseed sets the state and a 64-bit mask, and the
 * no-argument constructor fills both from SecureRandom seeds and the clock. next, and through it
 * every Random method, reads and changes the shared state.
 */
package ua.jalnedex.author.cryptolib;

import java.security.SecureRandom;
import java.util.Random;

public class Prng4145A extends Random
{
    /**
     * 64-bit state and mask, each held as two 32-bit halves.
     */
    private int stateLow, stateHigh, maskLow, maskHigh;
	
    private int[] Key = new int[8];
	/**
	 * Group k of 16 entries is indexed by nibble k of the round sum; each entry is that nibble
	 * substituted, kept in place and rotated left by 11.
	 */
	private int[] look = new int[128];
	
    public Prng4145A()
    {
        try
        {
            new SecureRandom();
            byte[] z = SecureRandom.getSeed(32); // initialize with 256 random bits
            byte[] r = SecureRandom.getSeed(8);  // get 64 more random bits
            byte[] t = new byte[8];              // provide current time as 64 bits
            long time = System.currentTimeMillis();
            for (int i = 0; i < 8; i++)
                t[i] = (byte) (time >> 8 * i);
            // The default table and a key from 32 seed bytes; reseed then loads the state from r
            // and derives the mask by encrypting the time bytes.
            initialize(null, z);
            reseed(r, t);
        } catch (Exception ex)
        {
            throw new IllegalStateException("Can't seed random generator");
        }
    }

    private int bytesToInt(byte[] a, int n)
    {
        return  (a[0 + n] & 0xFF)
              | ((a[1 + n] & 0xFF) << 8)
              | ((a[2 + n] & 0xFF) << 16)
              | ((a[3 + n] & 0xFF) << 24);
    }

    private void stepState()
    {
        int s = stateLow;
        int r;

        for (int i = 0; i < 32; i++)
        {
            r = stateHigh ^
                look[0x000 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) & 0x0000000F))] 
              ^ look[0x010 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 4) & 0x0000000F)]
              ^ look[0x020 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 8) & 0x0000000F)] 
              ^ look[0x030 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 12) & 0x0000000F)]
              ^ look[0x040 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 16) & 0x0000000F)]
              ^ look[0x050 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 20) & 0x0000000F)]
              ^ look[0x060 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 24) & 0x0000000F)]
              ^ look[0x070 | (((s + Key[((i ^ ((2147483624 + i) >> 31)) & 7)]) >> 28) & 0x0000000F)];
            stateHigh = s;
            s = r;
        }
        stateLow = stateHigh;
        stateHigh = s;
    }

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
	 * Each non-null argument needs at least 8 bytes; a null argument leaves its part unchanged.
	 */
	public void reseed(byte[] z, byte[] r)
	{
		if (z != null)
		{
			stateLow = bytesToInt(z, 0);
			stateHigh = bytesToInt(z, 4);
		}
		if (r != null)
		{
			int s, s1;
			// The state is saved and restored, so deriving the mask leaves it untouched.
			s = stateLow;
			s1 = stateHigh;
			stateLow = bytesToInt(r, 0);
			stateHigh = bytesToInt(r, 4);
			stepState();
			maskLow = stateLow;
			maskHigh = stateHigh;
			stateLow = s;
			stateHigh = s1;
		}
	}
	
	public void initialize(byte[] f, byte[] z)
	{
	    if (f == null)
	    {
	        f = hexToBytes("400D9F7957C1ACF28ABED466E53B28134A6334ABE5D116CCBD00F257799E882F7D11E942A7C3502C04FABB6E98D5863FD2A8E057FC13312FB5746B9E46CD098A");
	    }
		for (int i = 0; i <= 3; i++)
		{
			for (int j = 0; j <= 15; j++)
			{
				int o = 0x10 * i + j;
				int fo = (f[o] & 0x0F) << 8 * i;
				int u = (fo << 11) | (fo >>> (32 - 11));
				look[i * 32 + j] = u;
				fo = (f[o] & 0xF0) << 8 * i;
				u = (fo << 11) | (fo >>> (32 - 11));
				look[i * 32 + j + 0x10] = u;
			}
		}
		for (int i = 0; i <= 7; i++)
		{
			Key[i] = bytesToInt(z, i * 4);
		}
	}

	@Override
	public void finalize()
	{
		for (int i = 0; i < 8; i++) Key[i] = 0;
		stateLow = stateHigh = maskLow = maskHigh = 0;
	}

    @Override
    protected int next(int bits)
    {
        int x = 0;
        // Bit i is the low bit of stateLow after the first of two encryptions per bit, with the
        // mask XORed in before each.
        for (int i = 0; i < bits; i++)
        {
            stateLow ^= maskLow;
            stateHigh ^= maskHigh;
            
            stepState();

            int t = stateLow;
            x |= (t & 1) << i;
            stateLow = t ^ maskLow;
            stateHigh ^= maskHigh;
        
            stepState();
        }
        return x;
    }

    @Override
    public void nextBytes(byte[] buf)
    {
        for (int i = 0; i < buf.length; i++)
            buf[i]=(byte) next(8);
    }
}
