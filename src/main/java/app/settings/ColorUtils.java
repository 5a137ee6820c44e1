package app.settings;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The subtitle colours (SubtitleColors) under the name that the subtitle view uses.
 */
public final class ColorUtils {
    /** The class's one list (the permissions asked for); the subtitle view reads it only to load the class. */
    public static final CopyOnWriteArrayList<String> colorNames = SubtitleColors.requestedPermissions;

    private ColorUtils() {
    }

    public static int withAlpha(int color, int percent) {
        return SubtitleColors.withAlpha(color, percent);
    }
}
