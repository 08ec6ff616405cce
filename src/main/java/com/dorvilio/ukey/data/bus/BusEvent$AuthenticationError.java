package com.dorvilio.ukey.data.bus;

/**
 * Carries no data; a receiver tells it apart only by its type.
 */
public class BusEvent$AuthenticationError {
        public BusEvent$AuthenticationError() {
        }
    }
