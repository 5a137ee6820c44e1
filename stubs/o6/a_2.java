// Stand-in for ExoPlayer's DefaultHlsPlaylistParserFactory (obfuscated o6.a_2).
package o6;

public class a_2 implements h_2 {
}
