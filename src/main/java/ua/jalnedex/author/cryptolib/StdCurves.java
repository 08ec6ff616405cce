package ua.jalnedex.author.cryptolib;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ua.DSTU4145NamedCurves;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.math.ec.ECCurve;
import org.spongycastle.math.ec.ECPoint;

/**
 * The DSTU 4145 named curves (polynomial basis, m = 163 ... 431), as spongycastle's
 * DSTU4145NamedCurves holds them. Curves in optimal normal basis (isPrime) are not available.
 */
public class StdCurves
{
	private static ECDomainParameters getParams(int m, boolean isPrime)
	{
		if (isPrime)
			return null;
		for (ASN1ObjectIdentifier oid : DSTU4145NamedCurves.getOIDs())
		{
			ECDomainParameters params = DSTU4145NamedCurves.getByOID(oid);
			if (params.getCurve().getFieldSize() == m)
				return params;
		}
		return null;
	}

	static ECCurve.F2m getCurve(int m, boolean isPrime)
	{
		ECDomainParameters params = getParams(m, isPrime);
		return params == null ? null : (ECCurve.F2m) params.getCurve();
	}

	/**
	 * {curve type A (0 or 1) as Integer, B as a field element, order of the base point}, or null.
	 */
	public static Object[] getCurveParams(int m, boolean isPrime)
	{
		ECDomainParameters params = getParams(m, isPrime);
		if (params == null)
			return null;
		ECCurve curve = params.getCurve();
		return new Object[] { Integer.valueOf(curve.getA().toBigInteger().intValue()), toElement(curve.getB().toBigInteger()), params.getN() };
	}

	public static EcPoint getBasePoint(int m, boolean isPrime)
	{
		ECDomainParameters params = getParams(m, isPrime);
		if (params == null)
			return null;
		ECPoint g = params.getG().normalize();
		return new EcPoint(toElement(g.getAffineXCoord().toBigInteger()), toElement(g.getAffineYCoord().toBigInteger()));
	}

	private static int[] toElement(BigInteger value)
	{
		byte[] bytes = value.toByteArray();
		return BaseField.fromBytes(bytes, bytes.length);
	}
}
