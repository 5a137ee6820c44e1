package app.reporting;

import app.analytics.AnalyticsEvent;
import app.analytics.EventSink;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports analytics events to the app's event sink; an event marked once is reported only the
 * first time in a session.
 */
public final class EventReporter {
    static final Set<String> reportedOnce = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** The extra argument and the mask are not used. */
    public static void report(AnalyticsEvent event, Object extra, int mask) {
        if (event.once && !reportedOnce.add(event.name)) {
            return;
        }
        EventSink.dispatch(event.name, event.params);
    }
}
