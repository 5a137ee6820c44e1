/*
 * Moves a marker view down a VerticalGridView to the spot of item index out of childCount, then
 * runs a one-second ValueAnimator from 0.5 to 0.01 through an AlphaUpdateListener on it. If there
 * is no valid spot, it sets the view's alpha to zero instead. While the owning FilterToggle is
 * enabled, only the action whose index equals the owner's selectedIndex does anything.
 */
package app.tasks2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;

public final class MarginFadeAction implements ua.p_2 {
    public final FilterToggle owner;
    public final int index;
    public final VerticalGridView grid;
    public final View view;

    public MarginFadeAction(FilterToggle owner, int index, VerticalGridView grid, View view) {
        this.owner = owner;
        this.index = index;
        this.grid = grid;
        this.view = view;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        int index = (Integer) obj;
        int childCount = (Integer) obj2;
        FilterToggle owner = this.owner;
        if (owner.enabled && this.index != owner.selectedIndex) {
            return kotlin.Unit.INSTANCE;
        }
        int height = grid.getHeight();
        View view = this.view;
        if (childCount == 0 || index < 0 || index >= childCount || height < 1) {
            view.setAlpha(0.0f);
        } else {
            // The top margin is the index's share of the grid height: height 600 with 10 children
            // and index 3 gives 600 / 10 * 3 = 180. The cast needs the view's layout params to be
            // FrameLayout ones.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).topMargin = (int) ((((float) height) / ((float) childCount)) * ((float) index));
            view.setLayoutParams(layoutParams);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.5f, 0.01f);
            ofFloat.setDuration(1000);
            ofFloat.addUpdateListener(new AlphaUpdateListener(0, view));
            ofFloat.start();
        }
        return kotlin.Unit.INSTANCE;
    }
}
