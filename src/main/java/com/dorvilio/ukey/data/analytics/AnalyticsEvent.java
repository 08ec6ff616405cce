/*
 * Models a named analytics event with optional string key-value parameters. The base class stores
 * the name and the list as given. The nested final subclasses fix the event name, and a few of
 * them build a one-entry parameter list from a count or a key type. toString renders the event as
 * indented multi-line text.
 */
package com.dorvilio.ukey.data.analytics;

import android.util.Pair;

import com.dorvilio.ukey.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsEvent {

    protected String eventName;
    /**
     * May be null: the one-argument constructor leaves it null, and so does AddNewFileKeyEvent
     * when given an empty key type.
     */
    protected List<Pair<String, String>> parameters;

    public AnalyticsEvent(String eventName) {
        this(eventName, null);
    }

    public AnalyticsEvent(String eventName, List<Pair<String, String>> parameters) {
        this.eventName = eventName;
        // The list is kept by reference, so later changes the caller makes to it show through
        // getParameters.
        this.parameters = parameters;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Returns the stored list itself, or null, so callers must check it before iterating.
     */
    public List<Pair<String, String>> getParameters() {
        return parameters;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // For new SignFileRequestEvent(3) the result is AnalyticsEvent{, then tab event =
        // sign_file_request, tab parameters = {, two tabs files_count = 3, tab }, and a closing },
        // each on its own line.
        StringBuilder builder = new StringBuilder();

        builder.append("AnalyticsEvent").append("{\n");
        builder.append("\tevent")
                .append(" = ").append(eventName).append("\n");
        builder.append("\tparameters")
                .append(" = ");
        // When Util.isListEmpty reports the list empty, the word null is printed instead of a
        // braced block.
        if (Util.isListEmpty(parameters)) {
            builder.append("null");
        } else {
            builder.append("{\n");
            for (Pair<String, String> pair : parameters) {
                builder
                        .append("\t\t")
                        .append(pair.first).append(" = ").append(pair.second)
                        .append("\n");
            }
            builder.append("\t}");
        }
        builder.append("\n}");

        return builder.toString();
    }

    /**
     * Events without parameters only fix the name. The string passed to super is the identifier
     * that trackers read through getEventName.
     */
    public static final class LoginEvent extends AnalyticsEvent {
        public LoginEvent() {
            super("login");
        }
    }

    public static final class SignUpEvent extends AnalyticsEvent {
        public SignUpEvent() {
            super("sign_up");
        }
    }

    public static final class RestorePasswordEvent extends AnalyticsEvent {
        public RestorePasswordEvent() {
            super("restore_password");
        }
    }

    public static final class SignManualBufferEvent extends AnalyticsEvent {
        public SignManualBufferEvent() {
            super("sign_buffer_manual");
        }
    }

    public static final class SignFileRequestEvent extends AnalyticsEvent {
        public SignFileRequestEvent(int filesCount) {
            super("sign_file_request", buildParameters(filesCount));
        }

        private static List<Pair<String, String>> buildParameters(int filesCount) {
            List<Pair<String, String>> parameters = new ArrayList<>();
            // The count is stored as a decimal string, so 3 becomes "3", because every parameter
            // value is a String.
            parameters.add(new Pair<>("files_count", String.valueOf(filesCount)));
            return parameters;
        }
    }

    public static final class SignBufferRequestEvent extends AnalyticsEvent {
        public SignBufferRequestEvent(int buffersCount) {
            super("sign_buffer_request", buildParameters(buffersCount));
        }

        private static List<Pair<String, String>> buildParameters(int buffersCount) {
            List<Pair<String, String>> parameters = new ArrayList<>();
            parameters.add(new Pair<>("buffers_count", String.valueOf(buffersCount)));
            return parameters;
        }
    }

    public static final class AddNewFileKeyEvent extends AnalyticsEvent {
        public AddNewFileKeyEvent(String keyType) {
            super("add_new_file_key", buildParameters(keyType));
        }

        private static List<Pair<String, String>> buildParameters(String keyType) {
            // When Util.isStringEmpty reports keyType empty, the event carries null parameters
            // rather than an empty key_type entry.
            if (Util.isStringEmpty(keyType)) {
                return null;
            }
            List<Pair<String, String>> parameters = new ArrayList<>();
            parameters.add(new Pair<>("key_type", keyType));
            return parameters;
        }
    }

    public static final class AddNewCloudKeyEvent extends AnalyticsEvent {
        public AddNewCloudKeyEvent() {
            super("add_new_cloud_key");
        }
    }

    public static final class AddNewGeneratedKeyEvent extends AnalyticsEvent {
        public AddNewGeneratedKeyEvent() {
            super("add_new_generated_key");
        }
    }

    public static final class AddNewTokenKeyEvent extends AnalyticsEvent {
        public AddNewTokenKeyEvent() {
            super("add_new_token_key");
        }
    }

    public static final class ShareSignEvent extends AnalyticsEvent {
        public ShareSignEvent() {
            super("share_sign");
        }
    }
}
