/*
 * Lists the lifecycle states a request can be in.
 */
package com.dorvilio.ukey.constants.enums.request;

public enum RequestStatus {
    PENDING,
    VIEWED,
    CANCELLED,
    SIGNED,
    PROCESSED,
    DELETED,
    EXPIRED
}
