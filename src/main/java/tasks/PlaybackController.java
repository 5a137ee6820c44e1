package tasks;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * Values that a view reads once, chosen by kind. Kind 0: the outline stroke width of an outlined
 * text view, two density-independent pixels.
 */
public final class PlaybackController implements Function0<Float> {
    public final int kind;
    public final Object target;

    public PlaybackController(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Float invoke() {
        TextView view = (TextView) this.target;
        return 2f * view.getResources().getDisplayMetrics().density;
    }
}
