package app.tasks2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the view it is set on, so that touches do not reach what lies below.
 */
public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
