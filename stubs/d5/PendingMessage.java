// Stand-in for an ExoPlayer class (obfuscated d5.PendingMessage).
package d5;

public class PendingMessage {
}
