package app.channels;

/**
 * Whether the first-run setup has been handled, once known; null until it is read or set.
 */
public final class FirstRunState {
    public static Boolean cached;
}
