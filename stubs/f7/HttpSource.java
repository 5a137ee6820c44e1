// Stand-in for an ExoPlayer class (obfuscated f7.HttpSource).
package f7;

public class HttpSource {
}
