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
        if (this.kind == 2) {
            // The item list hands Left on its first column over to the directory list.
            VodFragment fragment = this.fragment;
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_LEFT || fragment.itemAdapter == null) {
                return false;
            }
            int columns = Math.max(1, fragment.itemAdapter.spanCount);
            Object selected = fragment.itemAdapter.getSelectedItem();
            int position = selected == null ? 0 : fragment.itemAdapter.items.b.indexOf(selected);
            View dirs = fragment.dirGridView;
            return position % columns == 0 && dirs != null && dirs.getVisibility() == View.VISIBLE && dirs.requestFocus();
        }
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        View list = this.fragment.itemList;
        return list != null && list.getVisibility() == View.VISIBLE && list.requestFocus();
    }
}
