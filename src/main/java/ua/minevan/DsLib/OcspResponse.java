/*
 * Parses a DER-encoded OCSP response into its integer status and, when present, the basic response
 * bytes, and builds a new encoding from those fields. The parsing constructor rejects input whose
 * outer length does not match the array length, and rejects a zero status that has no response
 * bytes. encode writes the status first, then adds the response bytes only when basicResponseBytes
 * is set, placing them under the basic-response OID.
 */
package ua.minevan.DsLib;

import java.util.ArrayList;

import ua.minevan.DsLib.Utils.Ddec;
import ua.minevan.DsLib.Utils.DdecException;
import ua.minevan.DsLib.Utils.DerEncoder;

public class OcspResponse
{
	@Override
	public OcspResponse clone()
	{
		// The copy shares this object's byte arrays; nothing is duplicated.
		OcspResponse nr = new OcspResponse();
		
		nr.basicResponseBytes = basicResponseBytes;
		nr.responseBytes = responseBytes;
		nr.status = status;
		
		return nr;
	}
	public final byte[] encode()
	{
		DerEncoder encoder = new DerEncoder();
		encoder.beginSequence();
		{
			// Write response status (ENUMERATED)
			encoder.writeTlvNullable((byte)10, new byte[]{(byte)status});
			// Write responseBytes, which a response without them leaves out
			if(basicResponseBytes != null)
			{
				encoder.beginIndefinite((byte)0xA0);
				encoder.beginSequence();
				{
					// OID id-pkix-ocsp-basic
					encoder.writeOid("1.3.6.1.5.5.7.48.1.1");
					// Write basicResponseBytes in the response OCTET STRING
					encoder.beginOctetString();
					encoder.writeDecoded(basicResponseBytes);
					encoder.endConstructed();
				}
				encoder.endSequence();
				encoder.endContext();
			}
		}
		encoder.endSequence();
		
		return encoder.getEncoded();
	}
	
	protected OcspResponse() {
		new ArrayList<>();
	}
	public OcspResponse(byte[] ocspResponse)
	{
		try
		{
			new ArrayList<>();
			
			// Requires more than two bytes and an outer length that covers exactly the whole
			// array, so both trailing and truncated data are rejected.
			if(ocspResponse.length > 2 && 
			   Ddec.getTotalLength(ocspResponse) == ocspResponse.length)
			{
				status = 0;
				try
				{
					if ((false)) { throw (DdecException) null; }
					status = Ddec.readInt(ocspResponse, "SZ");
				}
				catch(DdecException e)
				{
					throw new DsDataCorruptedException();
				}
				
				try
				{
					if ((false)) { throw (DdecException) null; }
					responseBytes = Ddec.readRaw(ocspResponse, "SzE0SdQs");
				}
				catch(DdecException e)
				{
					// A response without these optional bytes is accepted unless the status is
					// zero, which is checked below.
					responseBytes = null;
				}
				
				if(responseBytes == null && status == 0)
					throw new DsDataCorruptedException();
				
				if(responseBytes != null)
				{
					String oid = "";
					try
					{
						if ((false)) { throw (DdecException) null; }
						oid = Ddec.readOid(ocspResponse, "SzE0SD");
					}
					catch(DdecException e) {}
					// If reading the OID fails, the variable keeps its initial value, which cannot
					// equal the basic-response OID, so the input is rejected.
					if(!oid.equals("1.3.6.1.5.5.7.48.1.1"))
						throw new DsDataCorruptedException();
					
					basicResponseBytes = responseBytes;
				}
			}
			else
				throw new DsDataCorruptedException();
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	// Rethrows any exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
	// Basic response data used to build the encoded response
	protected byte[] basicResponseBytes;
	
	// Response bytes as read from the encoded response
	byte[] responseBytes;
	// OCSP response status
	protected int status;
}
