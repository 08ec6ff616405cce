// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Type (1 DSTU 4145, 2 RSA) and identifiers of one key of a key context.
 */
public class EndUserPrivateKeyInfoEx {
    private final int keyType;
    private final String[] keyIds;

    EndUserPrivateKeyInfoEx(int keyType, String[] keyIds) {
        this.keyType = keyType;
        this.keyIds = keyIds;
    }

    public int GetKeyType() {
        return keyType;
    }

    public String[] GetKeyIDs() {
        return keyIds.clone();
    }
}
