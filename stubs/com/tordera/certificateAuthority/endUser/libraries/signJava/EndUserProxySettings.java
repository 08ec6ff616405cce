// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Settings of the proxy (no network here, so unused).
 */
public class EndUserProxySettings {

    public EndUserProxySettings(boolean useProxy, boolean anonymous, String address, String port, String user, String password, boolean savePassword) {
    }
}
