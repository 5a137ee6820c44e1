// Stand-in for ExoPlayer's DefaultHlsPlaylistTracker (obfuscated o6.b_2).
package o6;

public class b_2 {
    public final n6.c_2 dataSourceFactory;
    public final f7.s_2 loadErrorPolicy;
    public final h_2 parserFactory;

    public b_2(n6.c_2 dataSourceFactory, f7.s_2 loadErrorPolicy, h_2 parserFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorPolicy = loadErrorPolicy;
        this.parserFactory = parserFactory;
    }
}
