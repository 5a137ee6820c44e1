package app.core;

/**
 * Whether the library section is hidden, once worked out; null until then.
 */
public final class LibraryVisibility {
    public static Boolean hidden;
}
