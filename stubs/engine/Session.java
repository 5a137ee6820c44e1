// Stand-in for ExoPlayer's analytics session of a playback.
package engine;

public class Session {
}
