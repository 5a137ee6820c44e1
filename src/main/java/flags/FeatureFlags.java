package flags;

import app.settings.Settings2;

/**
 * How channel numbers are given, from the channel numbering setting: 0 the playlist's (or the
 * user's) numbers, 1 the place in the category's list, 2 the place in the favourites list.
 */
public final class FeatureFlags {
    public static boolean categoryNumbering;
    public static boolean favoritesNumbering;

    static {
        reload();
    }

    private FeatureFlags() {
    }

    /** Reads the numbering setting again. */
    public static void reload() {
        Long mode = Settings2.channelNumbering.get();
        categoryNumbering = mode != null && mode == 1L;
        favoritesNumbering = mode != null && mode == 2L;
    }
}
