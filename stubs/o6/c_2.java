// Stand-in for ExoPlayer's FilteringHlsPlaylistParserFactory (obfuscated o6.c_2): a parser factory
// with the stream keys to keep.
package o6;

import java.util.List;

public class c_2 implements h_2 {
    public final h_2 factory;
    public final List streamKeys;

    public c_2(h_2 factory, List streamKeys) {
        this.factory = factory;
        this.streamKeys = streamKeys;
    }
}
