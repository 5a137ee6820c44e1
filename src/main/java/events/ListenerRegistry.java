package events;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a setting's value: a settings row's change action (OptionSource kind 2) hands
 * the stored value to each, in the order they were added.
 */
public final class ListenerRegistry {
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void dispatch(String value) {
        for (Listener listener : listeners) {
            listener.onValue(value);
        }
    }
}
