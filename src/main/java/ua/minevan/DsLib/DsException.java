/*
 * Base checked exception pairing an integer error code with the message and cause.
 */
package ua.minevan.DsLib;

public class DsException extends Exception
{
	public DsException(int nErrorCode)
	{
		// An empty message means getMessage returns an empty string, not null.
		super("");
		this.errorCode = nErrorCode;
	}
	public DsException(int nErrorCode, String message)
	{
		super(message);
		errorCode = nErrorCode;
	}
	public DsException(int nErrorCode, String message, Throwable e)
	{
		super(message, e);
		errorCode = nErrorCode;
	}
	
	protected int errorCode;
}
