package app.ui;

/**
 * The window brightness that the VOD player's brightness bar last set, shared between player
 * screens; -1 means the system brightness (no override).
 */
public final class DisplayBrightness {
    public static float brightness = -1.0f;
}
