// Stand-in for an ExoPlayer class (obfuscated g7.Logger).
package g7;

public class Logger {
}
