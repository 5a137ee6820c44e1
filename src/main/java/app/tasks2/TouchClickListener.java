package app.tasks2;

import android.view.MotionEvent;
import android.view.View;

// Turns a touch release into a click on the touched view.
public final class TouchClickListener implements View.OnTouchListener {

    public TouchClickListener() {
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Only ACTION_UP is consumed and turned into a click; returning false for other actions
        // leaves down and move events to normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setPressed(false);
            view.performClick();
            return true;
        }
        return false;
    }
}
