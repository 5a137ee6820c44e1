package app.analytics;

import java.util.Map;

/**
 * Receives the app's analytics events and reported exceptions from EventSink.
 */
public interface EventListener {
    void onEvent(String name, Map params);

    void onException(Throwable error, Map params);
}
