package app.settings;

/**
 * Builds the settings entry that ActionMenu.itemFactory makes, under the name that the main
 * settings menu calls it by.
 */
public final class ActionMenuFactory {
    public static final ActionMenuFactory INSTANCE = new ActionMenuFactory();

    private ActionMenuFactory() {
    }

    public final ActionConfig create() {
        return ActionMenu.itemFactory.invoke();
    }
}
