// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * Signer owner data of a verified signature; the callers only carry it around.
 */
public class EndUserOwnerInfo {
}
