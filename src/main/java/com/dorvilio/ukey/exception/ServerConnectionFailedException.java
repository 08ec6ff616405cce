package com.dorvilio.ukey.exception;

import java.io.IOException;

/**
 * Signals that server unreachable or response timeout occurred while connecting or processing
 * response
 */
public class ServerConnectionFailedException extends IOException {
    public ServerConnectionFailedException(Throwable cause) {
        super(cause);
    }

    /**
     * Fixed text whatever the cause was. The cause's own details stay reachable through getCause.
     */
    @Override
    public String getMessage() {
        return "Server unavailable or request timeout expired";
    }
}
