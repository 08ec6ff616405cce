// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

/**
 * A library context; the keys read into it may be exported only when "ExportableContext" is set.
 */
public class EndUserContext {
    boolean exportable;
    boolean freed;
}
