package app.dispatch;

/**
 * One registration held by a back callback ({@link ListenerRegistry#listeners}); the back-press
 * dispatcher keeps the list, and nothing here reads an entry yet.
 */
public interface Listener {
}
