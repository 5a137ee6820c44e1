package app.ui.actions;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the folder list beside the VOD items (kind 1): Right moves the focus from the
 * folders into the item list; every other key goes on to the list.
 */
public final class DirGridClickCallback implements View.OnKeyListener {
    public final int kind;
    public final VodFragment fragment;

    public DirGridClickCallback(int kind, VodFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        View list = this.fragment.itemList;
        return list != null && list.getVisibility() == View.VISIBLE && list.requestFocus();
    }
}
