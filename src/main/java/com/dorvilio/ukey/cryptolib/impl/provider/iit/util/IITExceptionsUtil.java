/*
 * Translates exceptions raised around the IIT end-user library into this library's typed key
 * exceptions. Each method rethrows the exception unchanged if it already has the target type, and
 * wraps an EndUserException whose error code equals one fixed value. In any other case the method
 * returns normally, so a caller can run several mappers in turn and then handle the leftover
 * exception itself.
 */
package com.dorvilio.ukey.cryptolib.impl.provider.iit.util;

import com.tordera.certificateAuthority.endUser.libraries.signJava.EndUserException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.cryptokey.CryptoKeyAuthenticationFailedException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyCertificatesNotFoundException;
import com.dorvilio.ukey.cryptolib.lib.exceptions.key.KeyPasswordIncorrectException;

public class IITExceptionsUtil {

    public static void mapAuthenticationFailed(Exception e) throws CryptoKeyAuthenticationFailedException {
        if(e instanceof CryptoKeyAuthenticationFailedException) throw (CryptoKeyAuthenticationFailedException) e;
        // Only error code 18 is mapped here; an EndUserException with any other code falls through
        // and the method returns without throwing.
        if(e instanceof EndUserException && ((EndUserException) e).GetErrorCode() == 18)
            throw new CryptoKeyAuthenticationFailedException(e);
    }

    public static void mapCertificatesNotFound(Exception e) throws KeyCertificatesNotFoundException {
        if(e instanceof KeyCertificatesNotFoundException) throw (KeyCertificatesNotFoundException) e;
        // Same pattern with error code 51; other codes and other exception types return normally.
        if(e instanceof EndUserException && ((EndUserException) e).GetErrorCode() == 51)
            throw new KeyCertificatesNotFoundException(e);
    }

    public static void mapPasswordIncorrect(Exception e) throws KeyPasswordIncorrectException {
        if(e instanceof KeyPasswordIncorrectException) throw (KeyPasswordIncorrectException) e;
        // Same pattern with error code 24; an unmatched exception is left for the caller.
        if(e instanceof EndUserException && ((EndUserException) e).GetErrorCode() == 24)
            throw new KeyPasswordIncorrectException(e);
    }
}
