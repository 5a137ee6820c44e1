/*
 * Section menu key listener: a right-arrow key down (code 22) applies flags 13, animating to the
 * category-focused widths; every other key and action is left unhandled.
 */
package app.ui.actions;

import android.view.KeyEvent;
import android.view.View;

public final class SectionKeyListener implements View.OnKeyListener {
    public final PlainVodFragment fragment;

    public SectionKeyListener(PlainVodFragment plainVodFragment) {
        fragment = plainVodFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == 0 && keyCode == 22) {
            PlainVodFragment.applyColumnLayout(fragment, 13);
            return true;
        }
        return false;
    }
}
