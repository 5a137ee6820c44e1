package app.util;

/**
 * The child-mode setting once read, so later checks need not read the settings again.
 */
public final class ChildMode {
    public static Boolean cachedFlag;
}
