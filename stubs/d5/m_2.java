// Stand-in for ExoPlayer's ExoPlaybackException (obfuscated d5.m_2): k is the type, 0 source,
// 1 renderer, 2 unexpected.
package d5;

public class m_2 extends app.engine.PlaybackException {
    public final int k;

    public m_2(int type, Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause, 1000, type);
        this.k = type;
    }
}
