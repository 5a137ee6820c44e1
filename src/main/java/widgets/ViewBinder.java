package widgets;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Places views by the position names that the settings store. */
public final class ViewBinder {
    private ViewBinder() {
    }

    /**
     * Moves a view of a FrameLayout to a corner: position is "top_left", "top_right",
     * "bottom_left", "bottom_right", "top" or "bottom" (a side picks the center); "off" hides
     * it; null or anything else keeps the layout's place.
     */
    public static void applyPosition(View view, Object position) {
        if (view == null || position == null) {
            return;
        }
        String name = position.toString();
        if (name.equals("off")) {
            view.setVisibility(View.GONE);
            return;
        }
        int vertical = name.startsWith("bottom") ? Gravity.BOTTOM : name.startsWith("top") ? Gravity.TOP : 0;
        int horizontal = name.endsWith("left") ? Gravity.START : name.endsWith("right") ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        if (vertical == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = vertical | horizontal;
            view.setLayoutParams(params);
        }
    }
}
