/*
 * Animator update listener that writes each animated Integer into the view's left margin and
 * requests a new layout; the casts throw ClassCastException if the value is not an Integer or the
 * layout params are not MarginLayoutParams.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public MarginAnimatorListener(final View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        View accessor = this.view;
        ViewGroup.LayoutParams lp = accessor.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = (Integer) valueAnimator.getAnimatedValue();
        accessor.requestLayout();
    }
}
