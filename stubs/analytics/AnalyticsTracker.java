package analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the app's usage analytics service, which can't be had here: an event and its
 * values are written to the log and sent nowhere.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void track(String event, Map<String, String> values) {
        Log.i("Analytics", event + " " + values);
    }
}
