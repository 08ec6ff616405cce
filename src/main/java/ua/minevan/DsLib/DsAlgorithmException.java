package ua.minevan.DsLib;

/**
 * Fixed error code used when an algorithm is unknown or fails.
 */
public class DsAlgorithmException extends DsException
{
	public DsAlgorithmException()
	{
		super(1879048193);
	}
	public DsAlgorithmException(String message)
	{
		super(1879048193, message);
	}
	public DsAlgorithmException(String message, Throwable cause)
	{
		super(1879048193, message, cause);
	}
}
