package app.serial;

/**
 * Holds the crash reporter's plugin set once it has been built (null until then).
 */
public final class PluginRegistry {
    public static ja.ObjectSet plugins;

    private PluginRegistry() {
    }
}
