// Stand-in for ExoPlayer's HlsExtractorFactory (obfuscated n6.h_2).
package n6;

public interface h_2 {
}
