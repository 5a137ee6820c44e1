// Stand-in for an ExoPlayer class (obfuscated d5.PlaybackParameters).
package d5;

public class PlaybackParameters {
}
