package app.tasks2;

/**
 * Takes a provider picked in the provider menu, as add(provider); the menu's callback
 * ({@link DispatchingCallback}) implements it.
 */
public interface MessageList {
    void add(Object provider);
}
