// Stand-in for androidx.leanback.widget.SpeechOrbView: the round voice-search button; it shows the
// sound level by its size.
package androidx.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SpeechOrbView extends ImageView {
    public boolean listening;
    public int soundLevel;

    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    /** showListening. */
    public final void b() {
        this.listening = true;
        setSoundLevel(0);
    }

    /** showNotListening. */
    public final void c() {
        this.listening = false;
        setSoundLevel(0);
    }

    public final void setSoundLevel(int level) {
        this.soundLevel = level;
        float scale = this.listening ? 1f + Math.min(level, 100) / 200f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
