// Stand-in for the player whose track change ExoPlayer's listener set reports.
package media;

public interface Fetcher extends engine.Track {
}
