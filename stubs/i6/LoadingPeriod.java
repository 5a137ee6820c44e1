// Stand-in for an ExoPlayer class (obfuscated i6.LoadingPeriod).
package i6;

public class LoadingPeriod {
}
