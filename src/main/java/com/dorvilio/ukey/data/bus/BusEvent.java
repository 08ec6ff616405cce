/*
 * Holds event types with no fields and only empty constructors, so subscribers can tell events
 * apart only by their class.
 */
package com.dorvilio.ukey.data.bus;

/**
 * Events posted on the {@link RxBus}.
 */
public class BusEvent {

    public static class AuthenticationError {
        public AuthenticationError() {
        }
    }

    public static class AuthorizationCancelled {

        public AuthorizationCancelled() {
        }
    }

    public static class RequestsOutdate {
        public RequestsOutdate() {
        }
    }
}
