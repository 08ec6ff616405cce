/*
 * A KeyStoreException subtype without message or cause, caught by type alone.
 */
package ua.minevan.DsLib.KeyStores;

public class KeyStoreInvalidPasswordException extends KeyStoreException {
}
