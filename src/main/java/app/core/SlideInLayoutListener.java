/*
 * One-shot layout listener that slides a view in horizontally once it has been laid out, when its
 * width is known. On its first call it removes itself. It then plays its translation animators
 * together over the given duration with accelerate-decelerate easing.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import java.util.List;

public final class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final boolean fromLeft;
    public final boolean fromRight;
    public final long duration;
    public final View target;

    public SlideInLayoutListener(final View view, final boolean fromLeft, final boolean fromRight, final long duration) {
        super();
        this.target = view;
        this.fromLeft = fromLeft;
        this.fromRight = fromRight;
        this.duration = duration;
    }

    @Override
    public final void onGlobalLayout() {
        View tv = this.target;
        // Removing the listener first stops later layout passes from starting the animation again.
        tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AnimatorSet animatorSet = new AnimatorSet();
        // fromLeft starts the view shifted right by its width and fromRight shifts it left by its
        // width, both ending at 0; setting both animates the same property twice at once.
        List animators = ia.i.l0(
            new ObjectAnimator[]{null, null, this.fromLeft ? ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, tv.getWidth(), 0f) : null, this.fromRight ? ObjectAnimator.ofFloat(tv, View.TRANSLATION_X, -(float) tv.getWidth(), 0f) : null});
        animatorSet.playTogether(animators);
        animatorSet.setDuration(this.duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }
}
