package ua.minevan.DsLib;

/**
 * Fixed error code used when encoded input does not decode.
 */
public class DsDataCorruptedException extends DsException
{
	public DsDataCorruptedException()
	{
		super(1879048197);
	}
	public DsDataCorruptedException(String message)
	{
		super(1879048197, message);
	}
}
