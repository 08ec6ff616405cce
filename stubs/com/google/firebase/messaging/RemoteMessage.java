// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (Firebase is not served here).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message, read from its bundle as FCM delivers it: the data entries, "from", and the
 * notification's "gcm.notification.title" and "gcm.notification.body".
 */
public class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The string entries other than FCM's own keys. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> entries = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    entries.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(entries);
        }
        return data;
    }

    /** Null unless the message carries a notification title or body. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
