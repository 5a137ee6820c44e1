package player;

/**
 * The address of the stream that the live player last started to load (BasePlayer.loadSource);
 * the seek preview reads its query (a token, say) from it.
 */
public final class CurrentStream {
    public static volatile String url;

    private CurrentStream() {
    }
}
