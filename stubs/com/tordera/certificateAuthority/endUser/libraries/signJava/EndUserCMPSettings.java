// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Settings of the CMP server: certificates are looked up in the certificate store instead, so unused.
 */
public class EndUserCMPSettings {

    public EndUserCMPSettings(boolean useCMP, String address, String port, String commonName) {
    }
}
