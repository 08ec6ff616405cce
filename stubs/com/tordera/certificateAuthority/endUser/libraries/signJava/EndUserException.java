// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Error of the library, carrying its error code. Unchecked: callers catch it as Exception.
 */
public class EndUserException extends RuntimeException {

    /** Bad parameter or a context that was already freed. */
    static final int BAD_PARAMETER = 3;
    /** The key media (token) could not be opened: wrong password or no such device. */
    static final int KEY_MEDIAS_ACCESS_FAILED = 18;
    /** The private key could not be opened: wrong password. */
    static final int BAD_PRIVATE_KEY = 24;
    /** Data in a format the library does not read, such as an unknown key container. */
    static final int PKI_FORMATS_FAILED = 33;
    static final int BAD_SIGNATURE = 35;
    static final int CERT_NOT_FOUND = 51;
    static final int NOT_SUPPORTED = 1;

    private final int errorCode;

    EndUserException(int errorCode, String message) {
        super(message + " (error " + errorCode + ")");
        this.errorCode = errorCode;
    }

    EndUserException(int errorCode, Throwable cause) {
        super("error " + errorCode + ": " + cause, cause);
        this.errorCode = errorCode;
    }

    public int GetErrorCode() {
        return errorCode;
    }
}
