// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Settings of the OCSP server (no network here, so unused).
 */
public class EndUserOCSPSettings {

    public EndUserOCSPSettings(boolean useOCSP, boolean beforeStore, String address, String port) {
    }
}
