// Stand-in for ExoPlayer's ProgressiveMediaSource (obfuscated i6.y_2).
package i6;

public class y_2 extends a_2 {
    public final Object dataSourceFactory;
    public final Object extractorsFactory;
    public final Object drmSessionManager;
    public final Object loadErrorPolicy;
    public final int continueLoadingCheckIntervalBytes;

    public y_2(d5.k0_2 mediaItem, f7.i.a_2 dataSourceFactory, d5.v_2 extractorsFactory, i5.h_2 drmSessionManager, f7.s_2 loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        super(mediaItem);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
