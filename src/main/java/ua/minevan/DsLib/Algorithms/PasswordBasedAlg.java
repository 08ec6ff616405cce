package ua.minevan.DsLib.Algorithms;

/**
 * Implementations may return null from getDigest or getCipher when the scheme derives a key for
 * only one of them.
 */
public abstract class PasswordBasedAlg
{
	/** Возвращает механизм подсчёта контрольной суммы, инициализированный выработанным ключом.
	    Для PKCS#12 отсюда же можно получать значения ключей для механизма защиты целостности */
	public abstract MessageDigestAlg getDigest();
	/** Возвращает алгоритм шифрования, инициализированный выработанным ключом */
	public abstract ContentEncryptionAlg getCipher();

	/** Возвращает имя OID функции PRF */
	public abstract String getPrfOid();
	/** Возвращает имя OID алгоритма PBE */
	public abstract String getAlgorithmOid();
	/** Возвращает параметры алгоритма PBE */
	public abstract byte [] getEncodedParams();
	/** Возвращает имя OID алгоритма шифрования */
	public abstract String getEncryptionOid();
}
