// Stand-in for ExoPlayer's media source (obfuscated source.Source).
package source;

public interface Source {
}
