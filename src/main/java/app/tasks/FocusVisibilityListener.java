/*
 * Shows an icon's label only while the icon has focus and its text is non-empty.
 */
package app.tasks;

import android.view.View;

import studio.daldefen.ottnavigator.ui.views.IconWithText;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {

    public final IconWithText iconView;
    public final String text;

    public FocusVisibilityListener(IconWithText iconView, String text) {
        this.iconView = iconView;
        this.text = text;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        // 0 and 8 are View.VISIBLE and View.GONE; losing focus, or empty text, hides the label.
        this.iconView.textView.setVisibility((!b || (this.text.length() <= 0)) ? 8 : 0);
    }
}
