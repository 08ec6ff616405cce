// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Settings of the LDAP server (no network here, so unused).
 */
public class EndUserLDAPSettings {

    public EndUserLDAPSettings(boolean useLDAP, String address, String port, boolean anonymous, String user, String password) {
    }
}
