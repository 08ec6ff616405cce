// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Native helper of the library. There is no native part here, so no USB token can be attached.
 */
public class EndUserLibraryUtils {

    public boolean SetUSBDevice(int deviceType, byte[] descriptors) {
        return false;
    }

    /**
     * The native part would change its working directory; without it there is nothing to set.
     */
    public void SetCurrentDirectory(String path) {
    }
}
