/*
 * Names the actions a notification can trigger, with a case-insensitive lookup from text.
 */
package com.dorvilio.ukey.constants.enums.notification;

public enum NotificationAction {
    CANCEL_REQUEST,
    SIGN_REQUEST,
    SHOW_AUTH_REQUEST,
    CLOSE_NOTIFICATION;

    /**
     * Returns null for an unknown name, and also for a null name because equalsIgnoreCase is false
     * for null.
     */
    public static NotificationAction findByName(String name) {
        for (NotificationAction action : values()) {
            if (action.name().equalsIgnoreCase(name)) {
                return action;
            }
        }

        return null;
    }
}
