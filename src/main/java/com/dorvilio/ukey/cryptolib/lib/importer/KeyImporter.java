package com.dorvilio.ukey.cryptolib.lib.importer;

/**
 * Converts a key from its source into the bytes of a key file. keyType is the file extension the
 * key is saved with, alias is the key type name stored with the key.
 */
public abstract class KeyImporter {

    /**
     * JCA key store type of the exported container.
     */
    protected final String keyStoreType = "PKCS12";

    private final String keyType;
    private final String alias;

    protected KeyImporter(String keyType, String alias) {
        this.keyType = keyType;
        this.alias = alias;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Runs the export on each call.
     */
    public byte[] getKeyBytes() throws Exception {
        return exportKey();
    }

    public abstract byte[] exportKey() throws Exception;
}
