// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Settings of the offline mode (the stand-in is always offline).
 */
public class EndUserModeSettings {

    public EndUserModeSettings(boolean offlineMode) {
    }
}
