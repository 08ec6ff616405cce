/*
 * Unchecked exception for extras that were expected but not found, with a helper that formats
 * their names into a message.
 */
package com.dorvilio.ukey.exception;

public class ExtrasExpectsException extends RuntimeException {
    public ExtrasExpectsException(String detailMessage) {
        super(detailMessage);
    }

    public ExtrasExpectsException(Throwable throwable) {
        super(throwable);
    }

    public static String buildMessage(String... extras) {
        // For ("a", "b") the result is "Extra expects, but not found: a; b;". With no arguments
        // the method returns null.
        if (extras.length > 0) {
            StringBuilder sb = new StringBuilder("Extra expects, but not found:");

            for (String extra : extras) {
                sb.append(" ")
                        .append(extra)
                        .append(";");
            }

            return sb.toString();
        }

        return null;
    }
}
