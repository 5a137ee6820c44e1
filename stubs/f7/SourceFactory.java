// Stand-in for an ExoPlayer class (obfuscated f7.SourceFactory).
package f7;

public class SourceFactory {
}
