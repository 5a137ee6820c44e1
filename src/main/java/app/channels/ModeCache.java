package app.channels;

/**
 * Display-mode settings read once and kept: null until first read.
 */
public final class ModeCache {
    public static Boolean compactMode;
    public static Boolean leanback;
}
