package ua.minevan.DsLib.KeyStores;

/**
 * Checked failure of a key store operation; the cause, if any, is the underlying library error.
 */
public class KeyStoreException extends Exception {
    public KeyStoreException() {
    }

    public KeyStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
