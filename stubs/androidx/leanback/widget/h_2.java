// Stand-in for androidx.leanback.widget.FocusHighlightHelper (obfuscated h_2): zooms an item's
// view a little while it has focus.
package androidx.leanback.widget;

import android.view.View;

public final class h_2 {
    private h_2() {
    }

    /** setupBrowseItemFocusHighlight: zoom index 0 is none, 1..4 small to extra large. */
    public static void a(p_2 adapter, int zoomIndex, boolean useDimmer) {
        if (adapter == null) {
            return;
        }
        final float scale = zoomIndex == 1 ? 1.04f : zoomIndex == 2 ? 1.1f : zoomIndex == 3 ? 1.15f : zoomIndex == 4 ? 1.2f : 1f;
        adapter.focusZoom = scale;
    }

    /** Applies the zoom of the adapter to a view whose focus changed. */
    public static void onFocus(View view, boolean hasFocus, float scale) {
        float value = hasFocus ? scale : 1f;
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
