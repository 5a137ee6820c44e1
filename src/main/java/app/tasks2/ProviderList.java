package app.tasks2;

/**
 * Takes a provider picked in the provider menu, as load(provider); the menu's callback
 * ({@link DispatchingCallback}) implements it.
 */
public interface ProviderList {
    void load(Object provider);
}
