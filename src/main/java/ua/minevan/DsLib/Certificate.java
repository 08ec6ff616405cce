/*
 * Wraps an encoded certificate: parse checks the length and copies the bytes, then parseFields
 * cuts the subject and extensions out of data with Ddec path strings. The accessors read further
 * fields on demand from data, subject or extensions. Most of them return null or 0 when a path is
 * absent, while structural failures become CertificateException(-9) thrown without a throws
 * clause. readAttribute turns a short name such as "CN" into an OID through ATTRIBUTE_OIDS, or
 * takes a dotted OID as is.
 */
package ua.minevan.DsLib;

import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.Pointer;
import ua.minevan.DsLib.Utils.Two;

public class Certificate
{

    /**
     * Maps short attribute names to dotted OIDs. readAttribute scans the table in order and stops
     * at the first matching key.
     */
    static final AttributeOid[] ATTRIBUTE_OIDS = new AttributeOid[]
            {
                    new AttributeOid("CN", "2.5.4.3"),
                    new AttributeOid("SN", "2.5.4.4"),
                    new AttributeOid("C", "2.5.4.6"),
                    new AttributeOid("L", "2.5.4.7"),
                    new AttributeOid("ST", "2.5.4.8"),
                    new AttributeOid("O", "2.5.4.10"),
                    new AttributeOid("OU", "2.5.4.11"),
                    new AttributeOid("T", "2.5.4.12"),
                    new AttributeOid("G", "2.5.4.42"),
                    new AttributeOid("I", "2.5.4.43"),
                    new AttributeOid("DC", "0.9.2342.19200300.100.1.25"),
                    new AttributeOid("E", "1.2.840.113549.1.9.1"),
                    new AttributeOid("STREET", "2.5.4.9")
            };

    /**
     * Own copy of the constructor's input; subject and extensions are set from it by parseFields.
     */
    private byte[] data;
    private byte[] subject;
    private byte[] extensions;
    final byte[] emptySequence = new byte[]{0x30, 0x00};

    public Certificate()
    {
    }

    public Certificate(byte[] cert)
    {
        parse(cert);
    }

    private String readAttribute(byte[] subjectBytes, String key)
    {
        String oid;
        if (key.charAt(0) >= 'A')
        {
            oid = "";
            for (AttributeOid item : ATTRIBUTE_OIDS)
            {
                if (key.equals(item.key))
                {
                    oid = item.oid;
                    break;
                }
            }

            // An unknown short name yields null without reading any bytes.
            if (oid.equals(""))
                return null;
        }
        else
            oid = key;

        try
        {
            declareThrows(DdecException.class);
            return Ddec.readString(subjectBytes, "F" + oid + "C");
        }
        catch(DdecException ignored)
        {
            return null;
        }
    }

    private void parse(byte[] certBytes)
    {
        int len = certBytes.length;
        if (len <= 8 || Ddec.getTotalLength(certBytes) != len)
            throw sneakyThrow(new CertificateException(-9));

        data = certBytes.clone();
        // parseFields declares a checked exception, so it is rethrown unchecked and the
        // constructor needs no throws clause.
        try { parseFields(); } catch (CertificateException e) { throw sneakyThrow(e); }
    }

    private void parseFields() throws CertificateException
    {
        try
        {
            declareThrows(DdecException.class);
            Two subj = Ddec.locate(data, "SSoe0isssss");
            subject = ((Pointer)subj.a).slice((Integer)subj.b);

            // The result is discarded; the call only checks that the subject matches "SSD", and
            // any failure becomes CertificateException(-9).
            Ddec.locate(subject, "SSD");
        }
        catch(DdecException ignored)
        {
            throw new CertificateException(-9);
        }

        try
        {
            declareThrows(DdecException.class);
            Two ext = Ddec.locate(data, "SSoe0isssssoy1oy2E3s");
            extensions = ((Pointer)ext.a).slice((Integer)ext.b);
        }
        catch(DdecException ignored)
        {
            // Missing extensions are not an error: getKeyUsage and getSubjectKeyId then search an
            // empty sequence and return 0 or null.
            extensions = emptySequence;
        }
    }

    public final String getAttribute(String key)
    {
        return readAttribute(getSerialBytes(), key);
    }

    public final byte[] getData()
    {
        return data;
    }

    public final byte[] getTbsBytes()
    {
        return Ddec.readBytesOrNull(data, "SSoe0iss");
    }

    public final byte getKeyUsage()
    {
        byte keyUsage = 0;
        try
        {
            declareThrows(DdecException.class);
            keyUsage = Ddec.readBytes(extensions, "f2.5.29.15 obQ=G")[0];
        }
        catch(DdecException ignored)
        {
        }

        return keyUsage;
    }

    @Override
    public Object clone()
    {
        return cloneSelf();
    }

    public Certificate cloneSelf()
    {
        return this;
    }

    public final String getSubject()
    {
        return Ddec.readOidOrNull(subject, "SSD");
    }

    public final byte[] getSubjectDer()
    {
        try
        {
            declareThrows(DdecException.class);
            return Ddec.readRaw(subject, "SSdx");
        }
        catch(DdecException ignored)
        {
            return null;
        }
    }

    public final byte[] getSubjectBytes()
    {
        return subject;
    }

    public final byte[] getIssuerBytes()
    {
        try
        {
            declareThrows(DdecException.class);
            return Ddec.readRaw(data, "SSoe0i");
        }
        catch(DdecException ignored)
        {
            // Unlike the other accessors, a failure here is thrown as CertificateException(-9)
            // instead of returning null.
            throw sneakyThrow(new CertificateException(-9));
        }
    }

    public final byte[] getSerialBytes()
    {
        return Ddec.readBytesOrNull(data, "SSoe0issss");
    }

    public final byte[] getSubjectKeyId()
    {
        try
        {
            declareThrows(DdecException.class);
            return Ddec.readRaw(extensions, "f2.5.29.14 obQ=Q");
        }
        catch(DdecException ignored)
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        if (data != null)
        {
            try
            {
                // getAttribute declares no exception, so this call lets the catch clause name
                // CertificateException. When data is null, the code falls through to Object's
                // toString.
                declareThrows(CertificateException.class);
                return getAttribute("2.5.4.3");
            }
            catch(CertificateException ignored)
            {
            }
        }

        return super.toString();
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

    /**
     * Pairs a short attribute name with its dotted OID for the lookup table.
     */
    static class AttributeOid
    {
        public String key;
        public String oid;

        public AttributeOid(String key, String oid)
        {
            this.key = key;
            this.oid = oid;
        }
    }
}
