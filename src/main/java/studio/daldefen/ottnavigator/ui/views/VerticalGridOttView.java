package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.leanback.widget.VerticalGridView;

public final class VerticalGridOttView extends VerticalGridView {
    public float lastTouchX;
    public float lastTouchY;

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public final boolean I(int dx, int dy) {
        return super.I(0, dy);
    }

    public VerticalGridOttView(Context context, AttributeSet attrs) {
        // 4 has bit 2 clear, so the attributes are kept.
        this(context, attrs, 4);
    }

    public VerticalGridOttView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Bit 2 of the third argument drops the attributes; the base always gets 0 as its style.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE; the down position is the reference
        // for later moves.
        if (action == 0) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
        } else if (action == 2) {
            float x = event.getX();
            // Moves that change y by less than 1 px are consumed without dispatch, so purely
            // sideways drags do nothing.
            if (Math.abs(event.getY() - this.lastTouchY) < 1.0f) {
                return true;
            }
            // Pin horizontal movement to the touch start so only vertical motion is passed on.
            if (Math.abs(x - this.lastTouchX) > 0.0f) {
                // For example, down at x=100 and a move at x=130 shifts the event by -30, so the
                // grid sees x=100.
                event.offsetLocation(this.lastTouchX - x, 0.0f);
                super.dispatchTouchEvent(event);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
