package com.dorvilio.ukey.cryptolib.impl.provider.iit.key.token;

/**
 * Names a token key by its key media type index and the device index within that type.
 */
public class TokenIdentifier {

    private int typeIndex;
    private int deviceIndex;

    public TokenIdentifier(int typeIndex, int deviceIndex) {
        this.typeIndex = typeIndex;
        this.deviceIndex = deviceIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }
}
