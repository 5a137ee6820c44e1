package app.settings;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * App-wide events. Each event keeps its listeners; post hands the value to every listener that
 * is registered at that moment, in the order they were added.
 */
public final class AppEvents {
    /** Posted when the list of playlist sources has been changed. */
    public static final Event sourcesUpdated = new Event();
    /** Posted when the cached channel and EPG data has been cleared. */
    public static final Event dataCleared = new Event();

    private AppEvents() {
    }

    public static final class Event {
        // Copy-on-write, so a listener may remove itself while the event is being posted.
        public final CopyOnWriteArrayList<Function1<Object, ?>> listeners = new CopyOnWriteArrayList<>();

        public final void post(Object value) {
            for (Function1<Object, ?> listener : this.listeners) {
                listener.invoke(value);
            }
        }
    }
}
