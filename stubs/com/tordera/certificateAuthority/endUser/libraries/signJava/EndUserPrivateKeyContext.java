// Stands in for the IIT EndUser library (EUSignCP Java interface), which is not available here.
package com.tordera.certificateAuthority.endUser.libraries.signJava;

import java.util.List;

/**
 * The keys of one container read into a context.
 */
public class EndUserPrivateKeyContext {
    final EndUserContext context;
    List<EndUserKey> keys;

    EndUserPrivateKeyContext(EndUserContext context, List<EndUserKey> keys) {
        this.context = context;
        this.keys = keys;
    }
}
