/*
 * Checked DsException whose no-argument constructor always supplies one fixed error code.
 */
package ua.minevan.DsLib;

public class DsDataNotFoundException extends DsException
{
	public DsDataNotFoundException()
	{
		super(1879048196);
	}
}
