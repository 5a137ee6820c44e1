// Stand-in for ExoPlayer's player (obfuscated d4.m_2); it renders nothing. b is its internal
// playback thread, d the formats of each renderer's track (0 video, 1 audio, 2 text), f whether
// it is paused, g its state (1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended).
package d4;

public class m_2 {
    public final n_2 b;
    public final b0_2[][] d = new b0_2[3][];
    public volatile boolean f = true;
    public volatile int g = 1;

    public m_2() {
        this.b = new n_2(this);
    }

    /** Takes the tracks' formats and is ready, playing when asked to. */
    public void setReady(b0_2[][] formats, long durationUs, boolean playWhenReady) {
        for (int i = 0; i < d.length && i < formats.length; i++) {
            d[i] = formats[i];
        }
        b.D = durationUs;
        g = 4;
        setPlayWhenReady(playWhenReady);
    }

    public void setPlayWhenReady(boolean play) {
        f = !play;
        b.setPlaying(play && g == 4);
    }

    public void release() {
        b.e.sendEmptyMessage(4);
        b.release();
    }
}
