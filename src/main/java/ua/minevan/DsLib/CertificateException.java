/*
 * Certificate error type that passes its numeric error code to DsException.
 */
package ua.minevan.DsLib;

public class CertificateException extends DsException
{
    public CertificateException(int error)
    {
        super(error);
    }
}
