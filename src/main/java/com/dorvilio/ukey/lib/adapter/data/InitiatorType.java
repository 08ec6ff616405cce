/*
 * The two names that Initiator.getType accepts from its type string.
 */
package com.dorvilio.ukey.lib.adapter.data;

public enum InitiatorType {
    APP,
    WEB
}
