package app.settings;

/**
 * Handlers that settings rows run on a click.
 */
public final class SettingsHandlers {
    private SettingsHandlers() {
    }

    /**
     * Runs the row's confirm action, which applies the change and redraws the menu.
     */
    public static void handle(SettingsCallContext context) {
        if (context.onConfirm != null) {
            context.onConfirm.invoke();
        }
    }
}
