package ua.jalnedex.author.cryptolib;

import java.util.Arrays;

/**
 * GF(2^m) in polynomial basis, reduced by x^m + x^k1 (+ x^k2 + x^k3) + 1. Elements are 16-int
 * arrays of little-endian words: bit i of the element is bit (i & 31) of word i >> 5, so m can be
 * up to 511. Instance operations work in place on their first argument.
 */
public class BaseField
{
	private static final int WORDS = 16;

	public int degree;
	private int[] exponents;
	private boolean normalBasis;

	/**
	 * The field of the trinomial (k2 = k3 = 0) or pentanomial given. BaseField(0, 0, 0, 0) is the
	 * empty field of an uninitialized curve.
	 */
	public BaseField(int m, int k1, int k2, int k3)
	{
		degree = m;
		exponents = k2 == 0 ? new int[] { k1 } : new int[] { k1, k2, k3 };
	}

	/**
	 * The field of the standard DSTU 4145 curve of degree m. Only the polynomial basis is
	 * available; for other m the degree stays 0.
	 */
	public BaseField(int m, boolean normalBasis)
	{
		this.normalBasis = normalBasis;
		exponents = new int[0];
		if (normalBasis)
			return;
		org.spongycastle.math.ec.ECCurve.F2m curve = StdCurves.getCurve(m, false);
		if (curve == null)
			return;
		degree = m;
		exponents = curve.isTrinomial() ? new int[] { curve.getK1() } : new int[] { curve.getK1(), curve.getK2(), curve.getK3() };
	}

	public static boolean isSupported(int m, boolean normalBasis)
	{
		return !normalBasis && m > 1 && m < WORDS * 32;
	}

	public boolean isPrime()
	{
		return normalBasis;
	}

	public static int[] zero()
	{
		return new int[WORDS];
	}

	public int[] one()
	{
		int[] r = new int[WORDS];
		r[0] = 1;
		return r;
	}

	public static int[] copyOf(int[] a)
	{
		return Arrays.copyOf(a, WORDS);
	}

	public void copy(int[] from, int[] to)
	{
		System.arraycopy(from, 0, to, 0, WORDS);
	}

	public void setZero(int[] a)
	{
		Arrays.fill(a, 0);
	}

	public static boolean isZero(int[] a)
	{
		for (int i = 0; i < WORDS; i++)
			if (a[i] != 0)
				return false;
		return true;
	}

	/**
	 * True for the all-zero element. EcPoint.isValid relies on it: (0, 0) stands for the point at
	 * infinity.
	 */
	public static boolean isValid(int[] a)
	{
		return isZero(a);
	}

	public static boolean equal(int[] a, int[] b)
	{
		for (int i = 0; i < WORDS; i++)
			if (a[i] != b[i])
				return false;
		return true;
	}

	// Whether a is an element of this field: no bit at or above the degree is set
	public boolean contains(int[] a)
	{
		if (degree == 0 || a == null || a.length < WORDS)
			return false;
		for (int i = degree; i < a.length * 32; i++)
			if (testBit(a, i))
				return false;
		return true;
	}

	public void add(int[] a, int[] b)
	{
		for (int i = 0; i < WORDS; i++)
			a[i] ^= b[i];
	}

	// Adds 0 or 1
	public void addConstant(int[] a, int c)
	{
		a[0] ^= c;
	}

	/**
	 * a = a·b mod the field polynomial. b may be a itself.
	 */
	public void multiply(int[] a, int[] b)
	{
		int n = Math.max((2 * degree) >> 5, WORDS - 1);
		int[] product = new int[n + 1];
		int[] shifted = new int[n + 1];
		System.arraycopy(a, 0, shifted, 0, WORDS);
		for (int i = 0; i < degree; i++)
		{
			if (testBit(b, i))
				for (int j = 0; j <= n; j++)
					product[j] ^= shifted[j];
			for (int j = n; j > 0; j--)
				shifted[j] = (shifted[j] << 1) | (shifted[j - 1] >>> 31);
			shifted[0] <<= 1;
		}
		reduce(product);
		System.arraycopy(product, 0, a, 0, WORDS);
	}

	public void square(int[] a)
	{
		multiply(a, a);
	}

	// Folds every bit from 2m - 2 down to m back by x^m = x^k1 (+ x^k2 + x^k3) + 1
	private void reduce(int[] p)
	{
		for (int i = p.length * 32 - 1; i >= degree; i--)
		{
			if (!testBit(p, i))
				continue;
			flipBit(p, i);
			int low = i - degree;
			flipBit(p, low);
			for (int k : exponents)
				flipBit(p, low + k);
		}
	}

	/**
	 * a = a^(2^m - 2), the inverse of a nonzero a; zero stays zero.
	 */
	public void invert(int[] a)
	{
		int[] power = copyOf(a);
		int[] r = one();
		for (int i = 1; i < degree; i++)
		{
			square(power);
			multiply(r, power);
		}
		copy(r, a);
	}

	// a = a^(2^(m-1)), the square root
	public void sqrt(int[] a)
	{
		for (int i = 1; i < degree; i++)
			square(a);
	}

	// Tr(a) = a + a^2 + ... + a^(2^(m-1)), 0 or 1
	public int trace(int[] a)
	{
		int[] t = copyOf(a);
		int[] sum = copyOf(a);
		for (int i = 1; i < degree; i++)
		{
			square(t);
			add(sum, t);
		}
		return sum[0] & 1;
	}

	/**
	 * Writes to result a root u of u^2 + w·u = z; the other root is u + w. With no root, result is
	 * zero. v^2 + v = c is solved as in IEEE 1363 A.4.7, trying tau = x^k in turn.
	 */
	public void solveQuadratic(int[] w, int[] z, int[] result)
	{
		if (isZero(w))
		{
			copy(z, result);
			sqrt(result);
			return;
		}
		// u = w·v with v^2 + v = c, c = z / w^2
		int[] c = copyOf(w);
		invert(c);
		square(c);
		multiply(c, z);
		setZero(result);
		if (isZero(c))
			return;
		for (int k = 0; k < degree; k++)
		{
			int[] tau = zero();
			flipBit(tau, k);
			int[] v = zero();
			int[] s = copyOf(c);
			for (int i = 1; i < degree; i++)
			{
				square(v);
				int[] t = copyOf(s);
				square(t);
				multiply(t, tau);
				add(v, t);
				square(s);
				add(s, c);
			}
			if (!isZero(s))
				return;
			int[] gamma = copyOf(v);
			square(gamma);
			add(gamma, v);
			if (!isZero(gamma))
			{
				multiply(v, w);
				copy(v, result);
				return;
			}
		}
	}

	/**
	 * DSTU 4145 hash conversion: the hash bytes read little-endian, cut to the low m bits.
	 */
	public int[] hashToElement(byte[] hash)
	{
		int[] r = parse(hash);
		for (int i = degree; i < WORDS * 32; i++)
			if (testBit(r, i))
				flipBit(r, i);
		return r;
	}

	/**
	 * The element as (m + 7) / 8 big-endian bytes.
	 */
	public byte[] toBytes(int[] a)
	{
		byte[] r = new byte[(degree + 7) >> 3];
		for (int j = 0; j < r.length; j++)
			r[r.length - 1 - j] = (byte) (a[j >> 2] >>> ((j & 3) * 8));
		return r;
	}

	/**
	 * The first length bytes of data as a big-endian number; bits beyond the 16 words are dropped.
	 */
	public static int[] fromBytes(byte[] data, int length)
	{
		int[] r = zero();
		for (int j = 0; j < length && j < WORDS * 4; j++)
			r[j >> 2] |= (data[length - 1 - j] & 0xff) << ((j & 3) * 8);
		return r;
	}

	/**
	 * data as a little-endian number; bits beyond the 16 words are dropped.
	 */
	public static int[] parse(byte[] data)
	{
		int[] r = zero();
		for (int j = 0; j < data.length && j < WORDS * 4; j++)
			r[j >> 2] |= (data[j] & 0xff) << ((j & 3) * 8);
		return r;
	}

	/**
	 * A big-endian hexadecimal number.
	 */
	public static int[] parse(String hex)
	{
		int[] r = zero();
		for (int j = 0; j < hex.length() && j < WORDS * 8; j++)
			r[j >> 3] |= Character.digit(hex.charAt(hex.length() - 1 - j), 16) << ((j & 7) * 4);
		return r;
	}

	private static boolean testBit(int[] a, int i)
	{
		return ((a[i >> 5] >>> (i & 31)) & 1) != 0;
	}

	private static void flipBit(int[] a, int i)
	{
		a[i >> 5] ^= 1 << (i & 31);
	}
}
