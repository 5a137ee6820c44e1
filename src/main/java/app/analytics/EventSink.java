package app.analytics;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each analytics event to every registered listener while enabled. With no listener
 * registered an event goes nowhere.
 */
public final class EventSink {
    public static volatile boolean enabled = true;
    public static final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatch(String name, Map params) {
        if (!enabled) {
            return;
        }
        for (EventListener listener : listeners) {
            listener.onEvent(name, params);
        }
    }
}
