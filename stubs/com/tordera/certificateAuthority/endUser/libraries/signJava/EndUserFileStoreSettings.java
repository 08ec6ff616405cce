// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Certificate store settings: the folder that holds the certificates the library knows.
 */
public class EndUserFileStoreSettings {
    final String path;

    public EndUserFileStoreSettings(String path, boolean checkCRLs, boolean autoRefresh, boolean ownCRLsOnly,
                                    boolean fullAndDeltaCRLs, boolean autoDownloadCRLs, boolean saveLoadedCerts,
                                    int expireTime) {
        this.path = path;
    }
}
