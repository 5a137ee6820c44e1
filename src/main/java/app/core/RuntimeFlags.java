package app.core;

/**
 * The flag setting as last applied by the settings menu.
 */
public final class RuntimeFlags {
    public static boolean active;
}
