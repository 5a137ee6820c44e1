package app.events;

/**
 * Receives the app-wide events that EventHub hands out.
 */
public interface EventListener {
    void onEvent(Object event);
}
