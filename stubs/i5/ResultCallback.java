// Stand-in for an ExoPlayer class (obfuscated i5.ResultCallback).
package i5;

public class ResultCallback {
}
