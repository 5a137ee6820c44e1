package app.settings;

/**
 * The player's picture settings that the video scaler reads: the inset around the video (dp, or a
 * percentage when negative), the offset kept free at the bottom of the subtitle area (px) and
 * whether the overlay text is large.
 */
public final class PlayerSettings {
    public static final Settings2<Long> videoInset = new Settings2<>("videoInset", 'L', 0L);
    public static final Settings2<Long> bottomOffset = new Settings2<>("bottomOffset", 'L', 0L);
    public static final Settings2<Boolean> largeOverlayText = new Settings2<>("largeOverlayText", 'B', Boolean.FALSE);

    /** Opens the player section of the settings menu (the launcher panel's player settings entry). */
    public final void open(android.app.Activity activity, ActionConfig parent) {
        new MenuConfig().open(activity, parent);
    }
}
