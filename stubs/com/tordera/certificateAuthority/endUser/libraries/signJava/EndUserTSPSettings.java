// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Settings of the time-stamp server (no network here, so signatures get no time stamp).
 */
public class EndUserTSPSettings {

    public EndUserTSPSettings(boolean getStamps, String address, String port) {
    }
}
