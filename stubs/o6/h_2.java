// Stand-in for ExoPlayer's HlsPlaylistParserFactory (obfuscated o6.h_2).
package o6;

public interface h_2 {
}
