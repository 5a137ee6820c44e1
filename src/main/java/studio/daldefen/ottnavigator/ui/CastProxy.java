/*
 * Frame that holds a full-size MediaRouteButton only when it is not in edit mode,
 * ActionMenu.MenuFlags.expandedByDefault is set and the cast setting is on; otherwise it stays
 * empty.
 */
package studio.daldefen.ottnavigator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.mediarouter.app.MediaRouteButton;

import app.settings.ActionMenu;
import app.settings.Settings2;

public final class CastProxy extends FrameLayout {
    public final MediaRouteButton button;

    public CastProxy(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (!isInEditMode() && ActionMenu.MenuFlags.expandedByDefault && Settings2.castEnabled.getBoolean(true)) {
            MediaRouteButton inner = new MediaRouteButton(context);
            inner.setClickable(true);
            // The button is clickable but not focusable, so it does not take focus.
            inner.setFocusable(false);

            button = inner;
            addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            button = null;
        }
    }

    /**
     * Returns null when the button was not created, so callers must check.
     */
    public final MediaRouteButton getButton() {
        return button;
    }
}
