package widgets;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** The height in pixels that a vertical swipe over the view can span. */
public final class VerticalRange implements Function0<Integer> {
    public final View view;

    public VerticalRange(View view) {
        this.view = view;
    }

    @Override
    public final Integer invoke() {
        int height = view.getHeight();
        return Integer.valueOf(height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels);
    }
}
