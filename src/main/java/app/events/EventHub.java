package app.events;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands app-wide events (a new install token, say) to every registered listener, in order.
 */
public final class EventHub {
    public static final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatch(Object event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
