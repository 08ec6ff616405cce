/*
 * Receives an AnalyticsEvent to record; each implementation decides how to track it.
 */
package com.dorvilio.ukey.data.analytics;

public interface AnalyticsTracker {

    void track(AnalyticsEvent event);

}
