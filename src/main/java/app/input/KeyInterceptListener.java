package app.input;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import app.grid.GridPresenter;

/**
 * Hands the keys that reach a leanback grid to the grid presenter's key listener before the grid
 * moves its selection; a key that the listener takes goes no further.
 */
public final class KeyInterceptListener implements BaseGridView.OnKeyInterceptListener {
    public final GridPresenter grid;

    public KeyInterceptListener(GridPresenter grid) {
        this.grid = grid;
    }

    @Override
    public final boolean onInterceptKeyEvent(KeyEvent event) {
        return grid.keyListener != null && grid.keyListener.onKey(grid.gridView, event.getKeyCode(), event);
    }
}
