// Stand-in for ExoPlayer's media source event dispatcher (obfuscated source.Sink).
package source;

public interface Sink {
}
