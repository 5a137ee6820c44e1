package app.playback;

/**
 * A category's playback profile: the programme-title format kind that its EPG entries are parsed
 * with (see SubtitleParser.applyTo; 0 is the default format).
 */
public final class PlaybackProfile {
    public final int shift;

    public PlaybackProfile(int shift) {
        this.shift = shift;
    }
}
