/*
 * DsException subclass whose only constructor fixes a single error code.
 */
package ua.minevan.DsLib;

public class DsInvalidOperationException extends DsException
{
	public DsInvalidOperationException()
	{
		super(1879048194);
	}
}
