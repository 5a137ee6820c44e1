/*
 * Feeds each frame of a ValueAnimator, whose animated value must be a Float, into an alpha
 * setting. Type 0 casts the target to a View and sets that view's alpha. Any other type casts the
 * target to a ClearIconDelegate and fades the delegate's iconView instead.
 */
package app.tasks2;

import android.animation.ValueAnimator;
import android.view.View;

import app.textfield.ClearIconDelegate;
import app.textfield.IconDelegate;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AlphaUpdateListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                ((View) this.target).setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                IconDelegate delegate = (ClearIconDelegate) this.target;
                float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                delegate.iconView.setAlpha(f);
                return;
        }
    }
}
