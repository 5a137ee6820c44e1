// Stand-in for the extractors provider of ExoPlayer's ProgressiveMediaSource (obfuscated d5.v_2):
// holds the extractors factory.
package d5;

public class v_2 {
    public final Object extractorsFactory;

    public v_2(Object extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
