// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * A key media device: media type index, device index and the password of the key on it.
 */
public class EndUserKeyMedia {
    private final int typeIndex;
    private final int devIndex;
    private final String password;

    public EndUserKeyMedia(int typeIndex, int devIndex, String password) {
        this.typeIndex = typeIndex;
        this.devIndex = devIndex;
        this.password = password;
    }

    public int GetTypeIndex() {
        return typeIndex;
    }

    public int GetDevIndex() {
        return devIndex;
    }

    public String GetPassword() {
        return password;
    }
}
