package studio.daldefen.ottnavigator.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical level bar of the player (volume, brightness): filled from the bottom up to the
 * progress, moved by dragging or by the up and down keys; each change is told to the listener.
 */
public class VerticalSeekBar extends View {
    /** Told the new progress after each change made by the user. */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /** The same listener, as some callers name it. */
    public interface ProgressListener extends OnProgressListener {
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private OnProgressListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFF2196F3);
        setFocusable(true);
    }

    public final int getMax() {
        return max;
    }

    public final void setMax(int max) {
        this.max = Math.max(1, max);
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public final int getProgress() {
        return progress;
    }

    /** Sets the level without telling the listener; it is kept within 0..max. */
    public final void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public final void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    private void changeByUser(int value) {
        int clamped = Math.max(0, Math.min(max, value));
        if (clamped != progress) {
            progress = clamped;
            invalidate();
            if (listener != null) {
                listener.onProgress(clamped);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        float top = height - (float) height * progress / max;
        canvas.drawRect(0, top, width, height, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int height = Math.max(1, getHeight());
            float fraction = 1f - Math.max(0f, Math.min(height, event.getY())) / height;
            changeByUser(Math.round(fraction * max));
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // One step is a twentieth of the range, at least 1.
        int step = Math.max(1, max / 20);
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            changeByUser(progress + step);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            changeByUser(progress - step);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
