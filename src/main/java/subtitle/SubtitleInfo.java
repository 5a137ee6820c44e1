package subtitle;

/**
 * The external subtitle track chosen for the playing stream, as the player's session holds it.
 */
public interface SubtitleInfo extends TrackInfo {
}
