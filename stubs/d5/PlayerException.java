// Stand-in for an ExoPlayer class (obfuscated d5.PlayerException).
package d5;

public class PlayerException {
}
