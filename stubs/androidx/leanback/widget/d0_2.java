// Stand-in for a leanback animator update listener (obfuscated d0_2): kind 1 sets the width of the
// view to the animated value.
package androidx.leanback.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class d0_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public d0_2(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        if (params != null) {
            params.width = (Integer) animation.getAnimatedValue();
            this.view.setLayoutParams(params);
        }
    }
}
