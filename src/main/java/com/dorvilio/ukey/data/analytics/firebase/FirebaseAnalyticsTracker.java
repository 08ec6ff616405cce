/*
 * Sends analytics events to Firebase Analytics. The constructor fills the injected context from
 * the application component and uses it to get the Firebase instance. track turns an event's name
 * and string pairs into a logged event, then writes a verbose log line.
 */
package com.dorvilio.ukey.data.analytics.firebase;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.analytics.AnalyticsEvent;
import com.dorvilio.ukey.data.analytics.AnalyticsTracker;
import com.dorvilio.ukey.util.Log;

import javax.inject.Inject;

public class FirebaseAnalyticsTracker implements AnalyticsTracker {

    @Inject
    Context context;

    private FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker() {

        // Injection must run first, because getInstance on the next line reads context, which
        // stays null until this call fills it.
        UKeyApplication.getComponent().inject(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void track(AnalyticsEvent event) {

        // Stays null when the event has no parameter list, so the event is logged without
        // parameters. An empty list gives an empty Bundle instead, and a repeated parameter name
        // keeps the last value.
        Bundle parameters = null;
        if (event.getParameters() != null) {
            parameters = new Bundle();
            for (Pair<String, String> parameter : event.getParameters())
                parameters.putString(parameter.first, parameter.second);
        }

        firebaseAnalytics.logEvent(event.getEventName(), parameters);

        Log.logVerbose("Analytic event sent: " + event.toString());
    }
}
