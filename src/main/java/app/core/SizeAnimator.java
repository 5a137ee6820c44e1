package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates the width of a view from one size to another (the columns of the plain VOD screen as
 * the focus moves between them).
 */
public final class SizeAnimator {
    /** Length of the change when the caller gives none. */
    private static final long DEFAULT_DURATION = 200L;

    private SizeAnimator() {
    }

    /**
     * A duration of 0 takes the default length; the last argument is the callers' default-argument
     * mask and changes nothing here.
     */
    public static void animate(View view, int fromWidth, int toWidth, int duration, int mask) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
        animator.setDuration(duration > 0 ? duration : DEFAULT_DURATION);
        animator.addUpdateListener(update -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (Integer) update.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
