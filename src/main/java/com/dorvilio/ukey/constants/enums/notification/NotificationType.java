/*
 * Lists notification kinds and parses text into a kind; LOGOUT is the only kind flagged as
 * technical.
 */
package com.dorvilio.ukey.constants.enums.notification;

public enum NotificationType {
    INFO(false),
    REQUEST(false),
    AUTH_REQUEST(false),
    LOGOUT(true);

    private boolean isTechnical;

    NotificationType(boolean isTechnical) {
        this.isTechnical = isTechnical;
    }

    public static NotificationType fromString(String val) {
        for (NotificationType notificationType : values()) {
            if (notificationType.toString().equalsIgnoreCase(val)) {
                return notificationType;
            }
        }
        // Unknown or null text falls back to INFO rather than null, so this lookup always yields a
        // kind.
        return INFO;
    }

    public boolean isTechnical() {
        return isTechnical;
    }
}
