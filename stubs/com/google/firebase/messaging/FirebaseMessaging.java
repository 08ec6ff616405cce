// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging (Firebase is not served here).
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Keeps the topics this app instance is subscribed to; no server is told here.
 */
public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized void subscribeToTopic(String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic + " does not match the allowed format " + TOPIC_NAME);
        }
        // The topic is only kept in this set and logged, whereas the library also asks the FCM
        // server to subscribe this instance.
        if (topics.add(topic)) {
            Log.i(TAG, "Subscribed to topic " + topic);
        }
    }
}
