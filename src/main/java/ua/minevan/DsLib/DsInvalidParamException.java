/*
 * Both constructors pass the same fixed error code; one also forwards message and cause.
 */
package ua.minevan.DsLib;

public class DsInvalidParamException extends DsException
{
	public DsInvalidParamException()
	{
		super(1879048195);
	}
	public DsInvalidParamException(String message, Throwable cause)
	{
		super(1879048195, message, cause);
	}
}
