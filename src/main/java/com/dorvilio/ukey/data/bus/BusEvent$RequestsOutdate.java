package com.dorvilio.ukey.data.bus;

/**
 * Carries no data; a receiver tells it apart only by its type.
 */
public class BusEvent$RequestsOutdate {
        public BusEvent$RequestsOutdate() {
        }
    }
