/*
 * Extracts the signer certificate from a signature by base64-encoding it and asking the IIT
 * end-user library, reached through the "IIT" provider, for the certificate. Any failure,
 * including a missing or non-IIT provider, becomes CantParseSignatureException.
 */
package com.dorvilio.ukey.cryptolib.impl.util;

import com.dorvilio.ukey.cryptolib.impl.provider.iit.IITCryptoProvider;
import com.dorvilio.ukey.cryptolib.lib.Crypto;
import com.dorvilio.ukey.cryptolib.lib.exceptions.signatures.CantParseSignatureException;
import com.dorvilio.ukey.cryptolib.lib.util.Converter;

public class SignatureParser {

	public static byte[] extractSignerCertificate(byte[] sign) throws CantParseSignatureException {
		try {
			String base64Sign = Converter.encodeBase64(sign);
			return ((IITCryptoProvider)Crypto.getInstance().findProvider("IIT")).getEndUser().GetSignerCertificate(0, base64Sign);
		} catch (Exception e) {
			throw new CantParseSignatureException(e);
		}
	}
}
