/*
 * Holds a DSTU elliptic-curve private key, parsed from PKCS#8 bytes or newly generated, and signs
 * with it. Both constructor paths validate the OID and curve parameters through checkKey, which
 * configures the Ecc4145 instance that sign and getPublicKey use later. updateDigest and
 * updateSignature feed one shared Gost34311 hash. Calling sign or finishDigest ends that hash, so
 * the next update starts a fresh message.
 */
package ua.minevan.DsLib.PrivateKeys;

import java.math.BigInteger;

import ua.minevan.DsLib.DsAlgorithmException;
import ua.minevan.DsLib.DsException;
import ua.minevan.DsLib.DsInvalidParamException;
import ua.minevan.DsLib.Utils.ArrayUtil;
import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.DerEncoder;
import ua.jalnedex.author.cryptolib.EcPoint;
import ua.jalnedex.author.cryptolib.Ecc4145;
import ua.jalnedex.author.cryptolib.Gost34311;
import ua.jalnedex.author.cryptolib.Prng4145A;

public class PrivateKeyDstuPkcs8 extends PrivateKeyDstuAbstract {

	/**
	 * With encoded set, the other arguments are ignored; otherwise a null oid becomes the DSTU key
	 * OID and null curveParams are built from curveLengthBits. An unsupported OID or curve throws
	 * DsAlgorithmException, and a malformed encoding throws DsInvalidParamException.
	 */
	public PrivateKeyDstuPkcs8(byte[] encoded, String oid, int curveLengthBits, byte[] curveParams) throws DsAlgorithmException, DsInvalidParamException {
		this.ecc = new Ecc4145(new Prng4145A());
		if (encoded != null) {
			try {
				if ((false)) { throw (DdecException) null; }
				this.oid     =           Ddec.readOid(encoded, "SiSD");
				this.params  =           Ddec.readBytes(encoded, "SiSdx");
				privateBytes =           Ddec.readBytes(encoded, "SisQ");
			} catch (DdecException e) {
				throw new DsInvalidParamException("pkcs8 format",e);
			}
			
			if (!checkKey(this.oid, params, ecc)) {
				throw new DsAlgorithmException();
			}
			
			// The bytes are reversed before the unsigned BigInteger is built, so the encoding
			// holds the scalar least significant byte first, while privateBytes keeps it most
			// significant first.
			ArrayUtil.reverse(privateBytes);
			
			privateScalar = new BigInteger(1, privateBytes);
		} else {
			this.oid = oid == null ? super.getKeyOid() : oid;
			
			this.params = curveParams;
			if (curveParams == null) {
				this.params = this.buildCurveOid(curveLengthBits);
			}
			
			if(!checkKey(this.oid, this.params, ecc)) {
				throw new DsAlgorithmException();
			}
			
			privateScalar = ecc.generatePrivateKey();
			privateBytes = privateScalar.toByteArray();
			// Left-pads short scalars with zeros: for example, 31 bytes against a target of 33 are
			// reversed, extended with two trailing zeros and reversed back, so the zeros lead and
			// the value is unchanged.
			if (privateBytes.length < ecc.encodedLength/2) {
				ArrayUtil.reverse(this.privateBytes);
				this.privateBytes = ArrayUtil.copyOf(this.privateBytes, ecc.encodedLength/2);
				ArrayUtil.reverse(this.privateBytes);
			}
		}
		
		byte[] key = Ddec.readBytesOrNull(this.params, "SxQ");
		this.hash = new Gost34311(key, null, true);
	}
	
	/**
	 * Accepts only two key OIDs; the second makes explicit field elements and points decode with
	 * bytesToField instead of parseField. A named curve OID takes precedence; otherwise the field,
	 * the curve values and the base point are read in that order, each configuring ecc. Any
	 * decoding or setter failure returns false.
	 */
	public static boolean checkKey(String oid, byte[] keyParams, Ecc4145 ecc) {
		boolean bigEndian = false;
		if (oid.equals("1.2.804.2.1.1.1.1.3.1.1")) {
		} else if (oid.equals("1.2.804.2.1.1.1.1.3.1.1.1.1")) {
			bigEndian = true;
		} else {
			return false;
		}
		
		// curve given by a named curve OID
		byte[] namedParams = Ddec.readBytesOrNull(keyParams, "Sd");
		if (namedParams != null) {
			return ecc.setCurveFromOid(namedParams, 0);
		}
		
		// curve given explicitly: field polynomial, curve parameters, base point
		int p=0, a=0, b=0, c=0;
		int[] q;
		byte[] d;
		BigInteger e;
		try {
			if ((false)) { throw (DdecException) null; }
			p = Ddec.readInt(keyParams, "SSoe0SI");
			// Either one value or three are read; if neither form is present, a, b and c stay zero
			// for setCustomCurve.
			if (Ddec.isValid(keyParams, "SSoe0SiI")) {
				a = Ddec.readInt(keyParams, "SSoe0SiI");
			} else if (Ddec.isValid(keyParams, "SSoe0SiSI")) {
				c = Ddec.readInt(keyParams, "SSoe0SiSI");
				b = Ddec.readInt(keyParams, "SSoe0SiSiI");
				a = Ddec.readInt(keyParams, "SSoe0SiSiiI");
			}
		} catch (DdecException e1) {
			return false;
		}
		
		if (!ecc.setCustomCurve(p, a, b, c)) {
			return false;
		}
		
		try {
			if ((false)) { throw (DdecException) null; }
			p = Ddec.readInt(keyParams, "SSoe0sI");
			d = Ddec.readBytes(keyParams, "SSoe0siQ");
			q = bigEndian ? ecc.bytesToField(d) : ecc.parseField(d);
			d = Ddec.readBytes(keyParams, "SSoe0siqI");
			e = new BigInteger(d);
		} catch (DdecException e1) {
			return false;
		}
		
		if (!ecc.setCurveParams(p, q, e)) {
			return false;
		}
		
		try {
			if ((false)) { throw (DdecException) null; }
			d = Ddec.readBytes(keyParams, "SSoe0siqiQ");
			if (!ecc.setBasePoint(ecc.decompressPoint(bigEndian ? ecc.bytesToField(d) : ecc.parseField(d)))) {
				  return false;
			}
		} catch (DdecException e1) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public void erase() {
		if (privateScalar != null) {
			privateScalar = null;
			ArrayUtil.clear(privateBytes);
		}
	}
	
	@Override
	public void updateDigest(byte[] b) {
		// Resets the hash on the first update after construction or after finishDigest, so data
		// from consecutive messages never mixes.
		if (!hashStarted) {
			hash.reset();
			hashStarted = true;
		}
		hash.update(b, b.length);
	}
	
	// DER sequence holding the named curve OID; the last byte selects the curve
	protected byte[] buildCurveOid(int bitLength) throws DsInvalidParamException {
		// A listed length becomes its table index in the OID's last byte, so 257 gives 6; zero
		// keeps the array's own last byte, and an unlisted length throws.
		final int[] bitLengths = { 163, 167, 173, 179, 191, 233, 257, 307, 367, 431 };
		
		final byte[] me = { 0x30, 0x0F, 0x06, 0x0D, 0x2A, (byte)0x86, 0x24, 0x02, 0x01, 0x01, 0x01, 0x01, 0x03, 0x01, 0x01, 0x02, 0x06 };
		
		if (bitLength != 0) {
			int b = -1;
			for (int i=0; i < bitLengths.length; i++)
				if (bitLengths[i] == bitLength) b = i;
			if (b < 0) throw new DsInvalidParamException();
			
			me[16] = (byte)b;
		}
		
		return me;
	}
	
	@Override
	public void updateSignature(byte[] b) {
		updateDigest(b);
	}
	
	@Override
	public byte[] finishDigest() {
		hashStarted = false;
		return hash.digest();
	}
	
	@Override
	public PrivateKey clone() {
		try {
			// Copies by re-encoding and re-parsing; returns null if the constructor rejects the
			// encoding.
			return new PrivateKeyDstuPkcs8(getEncoded(), null, 0, null);
		} catch (DsException e) {
			return null;
		}
	}
	
	@Override
	public byte[] getEncoded() {
		DerEncoder d = new DerEncoder();
		
		d.beginSequence();
		
			d.writeInt(0);
			d.beginSequence();
				d.writeOid(getKeyOid());
				d.writeDecoded(params);
			d.endContext();
			d.writeReversed(privateBytes);
		
		d.endContext();
		
		return d.getEncoded();
	}
	
	@Override
	public byte[] getPublicKey() {
		DerEncoder d = new DerEncoder();
		d.beginSequence();
			
			d.beginSequence();
				d.writeOid(getKeyOid());
				d.writeRawBytes(params);
			d.endContext();
			d.writeEmptyBitString();
			
			// The point is recomputed from the scalar on each call, and its compressed bytes are
			// reversed for every key OID except the one checkKey treats as big-endian.
			EcPoint q = ecc.multiplyBase(privateScalar);
			byte[] b1 = ecc.fieldToBytes(ecc.compressPoint(q));
			
			if (!getKeyOid().equals("1.2.804.2.1.1.1.1.3.1.1.1.1")) {
				ArrayUtil.reverse(b1);
			}
			
			d.writeOctets(b1);
								
		d.endSequence();
		d.endContext();
		
		return d.getEncoded();
	}
			
	@Override
	protected void finalize() throws Throwable {
		if (privateScalar != null) {
			erase();
		}
		
		super.finalize();
	}
	
	@Override
	public String getKeyOid() {
		return oid;
	}
	
	@Override
	public byte[] sign() {
		byte[] hash = finishDigest();
		
		byte[] sign = ecc.sign(privateScalar, hash);
		
		// Adds an octet-string tag and length: a 64-byte signature becomes 0x04 0x40 followed by
		// the bytes, 66 in all; from 128 bytes the form 0x04 0x81 length is used.
		if (this.octetWrapped) {
			int signLength = sign.length;
			if (signLength < 0x80) {
				sign = ArrayUtil.copyOf(sign, signLength+2);
				System.arraycopy(sign, 0, sign, 2, signLength);
				sign[0] = 0x4;
				sign[1] = (byte)signLength;
			} else {
				sign = ArrayUtil.copyOf(sign, signLength+3);
				System.arraycopy(sign, 0, sign, 3, signLength);
				sign[0] = 0x4; sign[1] = (byte)0x81; sign[2] = (byte)signLength;
			}
		}
		
		return sign;
	}
	
	/**
	 * Configured by checkKey in the constructor; sign and getPublicKey reuse that curve setup.
	 */
	Ecc4145     ecc    = null;
	protected boolean      hashStarted = false;
	protected Gost34311   hash        = null;
	
	BigInteger privateScalar;
	private String oid;
	private byte[] params;
	private byte[] privateBytes;
}
