/*
 * Reuses CurrentShowView's binding with another layout, which must hold the same two view ids that
 * the superclass constructor looks up.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import appnovatica.tv.R;

public final class CurrentShowViewMW extends CurrentShowView {
    public CurrentShowViewMW(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.current_show_view_mw;
    }
}
