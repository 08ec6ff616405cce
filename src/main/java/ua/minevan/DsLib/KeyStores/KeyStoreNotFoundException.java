/*
 * Exception thrown by loadPrivateKey in KeyStorePKCS12 when no key bag matched the requested
 * certificate.
 */
package ua.minevan.DsLib.KeyStores;

public class KeyStoreNotFoundException extends KeyStoreException {
}
