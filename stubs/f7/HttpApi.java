// Stand-in for an ExoPlayer class (obfuscated f7.HttpApi).
package f7;

public class HttpApi {
}
