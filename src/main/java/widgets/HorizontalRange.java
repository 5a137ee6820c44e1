package widgets;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** The width in pixels that a horizontal swipe over the view can span. */
public final class HorizontalRange implements Function0<Integer> {
    public final View view;

    public HorizontalRange(View view) {
        this.view = view;
    }

    @Override
    public final Integer invoke() {
        int width = view.getWidth();
        return Integer.valueOf(width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels);
    }
}
