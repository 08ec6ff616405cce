/*
 * Wraps an encoded structure that is accepted only when its length checks pass, then copied,
 * validated against a Ddec pattern and scanned for extensions. Any structural failure surfaces as
 * CertificateException(-9) thrown without a throws clause, while missing extensions fall back to
 * an empty sequence.
 */
package ua.minevan.DsLib;

import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;

public class CertRevocationList
{
    byte[] extensions;
    /**
     * DER encoding of an empty SEQUENCE, tag 0x30 with length 0.
     */
    final byte[] emptySequence = new byte[]{0x30, 0x00};
    byte[] data;

    public CertRevocationList()
    {
    }

    public CertRevocationList(byte[] crlBytes)
    {
        int len = crlBytes.length;
        // Rejects arrays of 8 bytes or fewer and any array whose length reported by Ddec differs
        // from the array length.
        if (len <= 8 || Ddec.getTotalLength(crlBytes) != len)
            throw sneakyThrow(new CertificateException(-9));

        // The copy keeps later writes to the caller's array from changing the parsed data.
        data = crlBytes.clone();
        parse();
    }

    public final byte[] getData()
    {
        return data;
    }

    void parse()
    {
        try
        {
            declareThrows(DdecException.class);
            Ddec.validate(data, "SSoisst");
        }
        catch(DdecException ignored)
        {
            throw sneakyThrow(new CertificateException(-9));
        }

        try
        {
            declareThrows(DdecException.class);
            extensions = Ddec.readRaw(data, "SSoisstotsE0s");
        }
        catch(DdecException ignored)
        {
            extensions = emptySequence;
        }
    }

    @Override
    public CertRevocationList clone()
    {
        CertRevocationList cl = new CertRevocationList();
        // The copy shares the same data and extensions arrays with this object.
        cl.data = data;
        cl.extensions = extensions;

        return cl;
    }

    // Lets a catch clause name a checked exception that the called code throws without declaring it
    private static <T extends Throwable> void declareThrows(Class<T> type) throws T
    {
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
