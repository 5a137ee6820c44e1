package app.input;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import app.grid.GridPresenter;

/**
 * Takes the page and channel keys that a leanback grid leaves unhandled and moves the grid a page
 * down or up with them. The int is the kind of the listener, as its caller passes it.
 */
public final class UnhandledKeyListener implements BaseGridView.OnUnhandledKeyListener {
    public final int kind;
    public final GridPresenter grid;

    public UnhandledKeyListener(int kind, GridPresenter grid) {
        this.kind = kind;
        this.grid = grid;
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                grid.pageDown();
                return true;
            case KeyEvent.KEYCODE_PAGE_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                grid.pageUp();
                return true;
            default:
                return false;
        }
    }
}
