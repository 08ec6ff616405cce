/*
 * Implements elliptic-curve signatures over a binary field held in BaseField. The addition and
 * decompression formulas use curveType as a and coeffB as b in the curve y^2 + xy = x^3 + a x^2 +
 * b. Setup has to run in order: choose a field (setStandardField or setCustomCurve, or
 * setNamedCurve and setCurveFromOid, which do both steps), then setCurveParams, then a base point.
 * Each field or curve setter clears initialized, and sign, verify and key generation refuse to run
 * until a base point sets it. Scalar multiplication uses an x-only Montgomery ladder whose result
 * addProjective turns back into an affine point. Sign and verify share fieldFromBytes and
 * fieldToInteger to turn the hash times an x-coordinate into an integer below the order.
 */
package ua.jalnedex.author.cryptolib;

import java.math.BigInteger;
import java.util.Random;

public class Ecc4145 {
	/**
	 * Marks that no order has been set: setCustomCurve and setStandardField reset order to it, and
	 * decompressPoint, setBasePoint and setDefaultBasePoint refuse to run while its signum is
	 * zero.
	 */
	private static final BigInteger ZERO = new BigInteger(new byte[] { 0 });
	/**
	 * Twelve-byte prefix that setCurveFromOid requires at the given offset before it reads the
	 * selector bytes that follow.
	 */
	private static final byte[] header = new byte[] { 6, 0x0d, 0x2a, (byte)0x86, 0x24, 2, 1, 1, 1, 1, 3, 1 };
	/**
	 * Field degrees picked by the last selector byte when the flag byte is not 2; indices 0 to 9.
	 */
	private static final int[] fieldSizes = new int[] { 163, 167, 173, 179, 191, 233, 257, 307, 367, 431 };
	/**
	 * Degrees used when the flag byte is 2; only indices 0 to 4 are accepted.
	 */
	private static final int[] smallFieldSizes = new int[] { 173, 179, 191, 233, 431 }; 

	/**
	 * Degree-zero field, so setCurveParams and compressPoint can tell that no field has been
	 * chosen yet.
	 */
	private BaseField field = new BaseField(0, 0, 0, 0);
	private EcPoint basePoint;
	private int[] coeffB = BaseField.zero();
	private int curveType;
	private Random random;
	private BigInteger order = ZERO;

	public boolean initialized;
	/**
	 * Signature length: twice the order's byte length, e.g. a 163-bit order gives 2 * 21 = 42.
	 */
	public int encodedLength;
	/**
	 * Equals (degree + 7) >> 3, e.g. 21 for degree 163; it is set together with the field.
	 */
	public int byteLength;

	public Ecc4145() {
	}

	/**
	 * Without a Random, generatePrivateKey and sign return null.
	 */
	public Ecc4145(Random random) {
		this.random = random;
	}

	// Recovers the affine result from the ladder's projective coordinates
	private EcPoint addProjective(int[] vX, int[] vY, int[] uX, int[] uY, int[] baseX, int[] baseY) {
		// Takes kP = (vX:vY), (k+1)P = (uX:uY) and P, and recovers the affine y of kP from the
		// x-only ladder data with a single inversion; all four ladder arrays are overwritten.
		int[] t0 = BaseField.copyOf(vY);
		field.multiply(t0, uY);
		field.multiply(vY, baseX);
		field.add(vY, vX);
		field.multiply(uY, baseX);
		field.multiply(vX, uY);
		field.add(uY, uX);
		field.multiply(uY, vY);
		int[] r0 = BaseField.copyOf(baseX);
		field.square(r0);
		field.add(r0, baseY);
		field.multiply(r0, t0);
		field.add(r0, uY);
		field.multiply(t0, baseX);
		field.invert(t0);
		field.multiply(r0, t0);
		field.multiply(vX, t0);
		field.copy(baseX, vY);
		field.add(vY, vX);
		field.multiply(vY, r0);
		field.add(vY, baseY);
		return new EcPoint(vX, vY);
	}

	// Projective doubling step of the Montgomery ladder
	private void doubleStep(int[] x, int[] z) {
		// Computes X' = X^4 + b Z^4 and Z' = X^2 Z^2 in place; t holds X^2 Z^2 because z is reused
		// for b Z^4 before the final copy.
		field.square(x);
		field.square(z);
		int[] t = BaseField.copyOf(x);
		field.multiply(t, z);
		field.square(x);
		field.square(z);
		field.multiply(z, coeffB);
		field.add(x, z);

		field.copy(t, z);
	}

	// Projective differential addition step of the Montgomery ladder
	private void ladderStep(int[] x1, int[] z1, int[] x2, int[] z2, int[] x) {
		// Replaces (x1:z1) by the sum of the two ladder points, using only x, the affine x of
		// their fixed difference: z1 becomes (x1 z2 + x2 z1)^2 and x1 becomes x z1 + x1 z2 x2 z1,
		// while (x2:z2) is only read.
		field.multiply(x1, z2);
		field.multiply(z1, x2);
		int[] r0 = BaseField.copyOf(z1);
		field.multiply(r0, x1);
		field.add(z1, x1);
		field.square(z1);
		field.copy(x, x1);
		field.multiply(x1, z1);
		field.add(x1, r0);
	}

	private byte[] toFixedBytes(BigInteger rBig, BigInteger sBig) {
		// Puts r in the lower half and s in the upper half, least significant byte first; a
		// leading sign byte from toByteArray falls past the half and is skipped, and shorter
		// values are zero-padded.
		byte[] bytes = new byte[encodedLength];
		byte[] p0 = rBig.toByteArray();
		byte[] p1 = sBig.toByteArray();
		int sj = encodedLength >> 1;
		for (int i = 0; i < sj; i++) {
			if (i < p0.length)
				bytes[i] = p0[p0.length - 1 - i];
			if (i < p1.length)
				bytes[i + sj] = p1[p1.length - 1 - i];
		}
		return bytes;
	}

	// Random value with fewer bits than the group order
	private BigInteger randomInteger() {
		// Uses ceil((bitLength - 1) / 8) bytes, and the mask keeps bitLength - 1 bits so the value
		// stays below the order; for a 163-bit order i = 21, the shift is 168 - 162 = 6 and the
		// mask is 0x03.
		int i = ((order.bitLength() - 1) + 7) >> 3;
		byte[] from = new byte[i];
		byte[] to = new byte[i + 1];
		random.nextBytes(from);
		from[i - 1] &= 0xff >>> (i * 8 - (order.bitLength() - 1));
		for (int j = 0; j < i; j++)
			to[j + 1] = from[i - 1 - j];
		return new BigInteger(to);
	}

	private BigInteger fieldToInteger(int[] i) {
		// Copies the element's low bytes from its 32-bit words, least significant first, into a
		// big-endian array whose first byte stays zero, then masks to bitLength - 1 bits; a
		// 163-bit order gives 22 bytes and masks to[1] with 0x03.
		byte[] to = new byte[((order.bitLength() - 1) + 15) >> 3];
		for (int j = 0; j < to.length - 1; j++)
			to[to.length - 1 - j] = (byte) (i[j >> 2] >> ((j & 0x03) * 8));
		to[1] &= 0xff >>> ((to.length - 1) * 8 - (order.bitLength() - 1));
		return new BigInteger(to);
	}

	private void doublePoint(EcPoint r) {
		// Affine doubling in place: lambda = x + y/x, x' = lambda^2 + lambda + a, y' = y +
		// lambda(x + x') + x'; the old x stays in r.x until t replaces it at the end.
		int[] z = BaseField.copyOf(r.x);
		field.invert(z);
		field.multiply(z, r.y);
		field.add(z, r.x);
		int[] t = BaseField.copyOf(z);
		field.square(t);
		field.add(t, z);
		field.addConstant(t, curveType);
		field.add(r.x, t);
		field.multiply(r.x, z);
		field.add(r.x, t);
		field.add(r.y, r.x);
		field.copy(t, r.x);
	}

	private int[] fieldFromBytes(byte[] in) {
		// A zero hash element is replaced by one, so its product with an x-coordinate in sign and
		// verify is not forced to zero.
		int[] r = field.hashToElement(in);
		if (BaseField.isZero(r))
			r = field.one();
		return r;
	}

	private BigInteger[] splitSignature(byte[] in) {
		// Reads each half as an unsigned little-endian number, the inverse of toFixedBytes; with
		// an odd length the last byte would be ignored, and verify rejects odd lengths before
		// calling this.
		BigInteger[] r = new BigInteger[2];
		int i = in.length >> 1;
		byte[] b = new byte[i + 1];
		for (int j = 0; j < i; j++)
			b[j + 1] = in[i - 1 - j];
		r[0] = new BigInteger(b);
		for (int k = 0; k < i; k++)
			b[k + 1] = in[i + i - 1 - k];
		r[1] = new BigInteger(b);
		return r;
	}

	public BigInteger generatePrivateKey() {
		if (!initialized || random == null)
			return null;
		// Draws again until the masked value is non-zero, so the key lies in [1, 2^(bitLength-1) -
		// 1].
		while (true) {
			BigInteger r = randomInteger();
			if (r.signum() != 0)
				return r;
		}
	}

	public EcPoint multiplyBase(BigInteger privateKey) {
		if (!initialized)
			return null;
		EcPoint r = multiply(privateKey, basePoint);
		// Replaces y by x + y, the negation on this curve form, so the public key is minus
		// privateKey times the base point; verify depends on this sign.
		field.add(r.y, r.x);
		return r;
	}

	public EcPoint multiply(BigInteger privateKey, EcPoint r) {
		// Starts from (1:0), the point at infinity, and P; each bit adds the pair into one point
		// and doubles the other, keeping (x1:z1) = kP and (x2:z2) = (k+1)P. Only bits below
		// field.degree are read.
		int[] x1 = field.one();
		int[] z1 = BaseField.zero();
		int[] x2 = BaseField.copyOf(r.x);
		int[] z2 = field.one();
		for (int i = field.degree - 1; i >= 0; i--)
			if (privateKey.testBit(i)) {
				ladderStep(x1, z1, x2, z2, r.x);
				doubleStep(x2, z2);
			} else {
				ladderStep(x2, z2, x1, z1, r.x);
				doubleStep(x1, z1);
			}
		// A zero z1 means kP is infinity; a zero z2 means (k+1)P is infinity, so kP = -P = (x, x +
		// y).
		if (BaseField.isZero(z1))
			return new EcPoint();
		if (BaseField.isZero(z2)) {
			EcPoint q = r.copy();
			field.add(q.y, q.x);
			return q;
		}
		return addProjective(x1, z1, x2, z2, r.x, r.y);
	}

	public EcPoint decompressPoint(int[] r) {
		EcPoint q = new EcPoint();
		if (order.signum() == 0)
			return q;
		// When x is zero the curve gives y^2 = b, so y is the square root of b.
		if (BaseField.isZero(r)) {
			field.copy(coeffB, q.y);
			field.sqrt(q.y);
		} else {
			field.copy(r, q.x);
			// The low bit of the compressed value carries trace(y/x); the real low bit of x is
			// then the one that makes trace(x) equal curveType.
			int kbit = (q.x[0] & 0x0001);
			q.x[0] &= 0xfffffffe;
			if (field.trace(q.x) != curveType)
				q.x[0] |= 0x00000001;
			// z = x + a + b/x^2, the curve equation divided by x^2, so a root u of u^2 + u = z
			// equals y/x.
			int[] z = BaseField.copyOf(q.x);
			int[] w = field.one();
			field.invert(z);
			field.square(z);
			field.multiply(z, coeffB);
			field.add(z, q.x);
			field.addConstant(z, curveType);
			field.solveQuadratic(w, z, q.y);
			// The two roots differ by one; keep the root whose trace matches the stored bit, then
			// y = u x.
			if (field.trace(q.y) != kbit)
				field.addConstant(q.y, 0x00000001);
			field.multiply(q.y, q.x);
		}
		return q;
	}

	public void addPoint(EcPoint r, EcPoint q) {
		if (r.isValid()) {
			r.set(q.x, q.y);
			return;
		}
		if (q.isValid())
			return;
		// Equal x: the same point is doubled, and otherwise the points are negatives and r gets
		// zero coordinates.
		if (BaseField.equal(r.x, q.x)) {
			if (BaseField.equal(r.y, q.y))
				doublePoint(r);
			else {
				field.setZero(r.x);
				field.setZero(r.y);
			}
			return;
		}
		// Chord addition in place: lambda = (y1 + y2)/(x1 + x2), x3 = lambda^2 + lambda + x1 + x2
		// + a, y3 = y1 + lambda(x1 + x3) + x3.
		int[] t = BaseField.copyOf(r.x);
		field.add(t, q.x);
		field.invert(t);
		int[] z = BaseField.copyOf(r.y);
		field.add(z, q.y);
		field.multiply(z, t);
		field.copy(z, t);
		field.square(t);
		field.add(t, z);
		field.add(t, r.x);
		field.add(t, q.x);
		field.addConstant(t, curveType);
		field.add(r.x, t);
		field.multiply(r.x, z);
		field.add(r.x, t);
		field.add(r.y, r.x);
		field.copy(t, r.x);
	}

	public boolean setCustomCurve(int m, int k1, int k2, int k3) {
		// k2 and k3 must be both zero or both non-zero, k2 needs a non-zero k1, and each exponent
		// must lie in [0, m).
		if ((k2 == 0 && k3 != 0) || (k2 != 0 && k3 == 0))
			return false;
		if (k1 == 0 && k2 != 0)
			return false;
		if (!BaseField.isSupported(m, k1 == 0))
			return false;
		if ((k1 < 0 || k1 >= m) || (k2 < 0 || k2 >= m) || (k3 < 0 || k3 >= m))
			return false;
		// A new field drops order and initialized, so setCurveParams and a base point must follow.
		field = new BaseField(m, k1, k2, k3);
		order = ZERO;
		initialized = false;
		this.encodedLength = 0;
		this.byteLength = field.degree + 7 >> 3;
		return true;
	}

	public boolean setNamedCurve(int m, boolean isPrime) {
		if (!setStandardField(m, isPrime))
			return false;
		// Entries are curve type, b and order, in the order the casts below read them.
		Object[] o = StdCurves.getCurveParams(m, isPrime);
		if (o == null)
			return false;
		return setCurveParams((Integer)o[0], (int[])o[1], (BigInteger)o[2]);
	}

	public boolean setCurveParams(int curveType, int[] b, BigInteger order) {
		if (field.degree == 0)
			return false;
		if (curveType != 0 && curveType != 1)
			return false;
		if (!field.contains(b))
			return false;
		// The order must be odd, positive and no wider than the degree, and b must be a non-zero
		// field element.
		if (BaseField.isZero(b) || !order.testBit(0) || order.signum() != 1 || order.bitLength() > field.degree)
			return false;
		this.curveType = curveType;
		coeffB = BaseField.copyOf(b);
		this.order = order;
		initialized = false;
		encodedLength = ((this.order.bitLength() + 7) >> 3) * 2;
		return true;
	}

	public boolean setBasePoint(EcPoint in) {
		if (order.signum() == 0)
			return false;
		// x must be non-zero because doubling and compression divide by it.
		if (field.contains(in.x) && field.contains(in.y) && !BaseField.isZero(in.x)) {
			basePoint = in.copy();
			return initialized = true;
		}
		return false;
	}

	public boolean verify(EcPoint publicKey, byte[] hash, byte[] signature) {
		if (!initialized || ((signature.length & 0x0001) == 1))
			return false;
		BigInteger[] signatureSec = splitSignature(signature);
		int[] hashInt = fieldFromBytes(hash);
		if (signatureSec[0].signum() == 0 || signatureSec[1].signum() == 0 || signatureSec[0].compareTo(order) >= 0 || signatureSec[1].compareTo(order) >= 0)
			return false;
		// Computes R = sG + rQ; with Q = -dG and s = r d + e this equals eG, so hashing R's x
		// reproduces r.
		EcPoint r = multiply(signatureSec[1], basePoint);
		addPoint(r, multiply(signatureSec[0], publicKey));
		field.multiply(hashInt, r.x);
		return signatureSec[0].compareTo(fieldToInteger(hashInt)) == 0;
	}

	public boolean setCurveFromOid(byte[] bArId, int i) {
		// Needs 15 bytes from offset i: the prefix, a flag byte of at most 2 (2 selects the
		// smaller table), a byte that must be 2, and a table index.
		if (bArId.length < i + 15)
			return false;
		if ((bArId[i + 12] & 0xff) > 2 || bArId[i + 13] != 2)
			return false;
		for (int n = 0; n < 12; n++)
			if (header[n] != bArId[i + n])
				return false;
		boolean isPrime = false;
		if (bArId[i + 12] == 2)
			isPrime = true;
		int fieldSize;
		if (isPrime) {
			if ((bArId[i + 14] & 0xff) > 4)
				return false;
			else
				fieldSize = smallFieldSizes[bArId[i + 14]];
		} else {
			if ((bArId[i + 14] & 0xff) > 9)
				return false;
			else
				fieldSize = fieldSizes[bArId[i + 14]];
		}
		if (!setNamedCurve(fieldSize, isPrime))
			return false;
		return setDefaultBasePoint();
	}

	public byte[] sign(BigInteger privateKey, byte[] hash) {
		if (!initialized || random == null)
			return null;
		while (true) {
			// Each attempt uses a fresh e; a zero x, r or s restarts the loop.
			BigInteger randomInt = randomInteger();
			EcPoint p = multiply(randomInt, basePoint);
			if (BaseField.isZero(p.x))
				continue;
			int[] hashInt = fieldFromBytes(hash);
			field.multiply(hashInt, p.x);
			BigInteger rBig = fieldToInteger(hashInt);
			if (rBig.signum() == 0)
				continue;
			BigInteger sBig = rBig.multiply(privateKey).add(randomInt).mod(order);
			if (sBig.signum() != 0)
				return toFixedBytes(rBig, sBig);
		}
	}

	public int[] bytesToField(byte[] in) {
		return BaseField.fromBytes(in, in.length);
	}

	public boolean setDefaultBasePoint() {
		if (order.signum() == 0)
			return false;
		if ((basePoint = StdCurves.getBasePoint(field.degree, field.isPrime())) == null)
			return false;
		return initialized = true;
	}

	public boolean setStandardField(int m, boolean isPrime) {
		if (!BaseField.isSupported(m, isPrime))
			return false;
		// As in setCustomCurve, order and initialized are reset.
		field = new BaseField(m, isPrime);
		order = ZERO;
		initialized = false;
		encodedLength = 0;
		byteLength = field.degree + 7 >> 3;
		return true;
	}

	public byte[] fieldToBytes(int[] i) {
		return field.toBytes(i);
	}

	// Returns x with its lowest bit replaced by trace(y / x)
	public int[] compressPoint(EcPoint r) {
		int[] z = BaseField.zero();
		// Zero is returned when no field is set or x is zero.
		if (field.degree == 0 || BaseField.isZero(r.x))
			return z;
		field.copy(r.x, z);
		field.invert(z);
		field.multiply(z, r.y);
		int kbit = field.trace(z);
		field.copy(r.x, z);
		z[0] = (z[0] & 0xfffffffe) | kbit;
		return z;
	}

	public int[] parseField(byte[] in) {
		return BaseField.parse(in);
	}
}
