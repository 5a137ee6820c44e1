/*
 * Routes View key events by kind. Kind 0 treats the owner as a BottomSheet and moves its grid
 * selection to the last item on a fresh up press. Every other kind casts the owner to a
 * KeyEventHandler and returns that handler's Boolean answer.
 */
package app.tasks2;

import android.view.KeyEvent;
import android.view.View;

import app.ui.actions.KeyEventHandler;
import app.grid.GridPresenter;

public final class KeyHandler implements View.OnKeyListener {
    public final int kind;
    public final Object owner;

    public KeyHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                {
                    BottomSheet bottomSheet = (BottomSheet) this.owner;
                    boolean z;
                    // A fresh DPAD_UP press moves the selection to the last grid item.
                    if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0 && i == 19) {
                        int size = bottomSheet.gridPresenter.adapter.items.size();
                        // The press counts as consumed even when the grid is empty and nothing
                        // gets selected.
                        z = true;
                        if (size > 0) {
                            GridPresenter<BottomSheet.Item> gridPresenter2 = bottomSheet.gridPresenter;
                            gridPresenter2.selectPosition(gridPresenter2.adapter.items.size() - 1);
                            bottomSheet.gridPresenter.recyclerView.requestFocus();
                        }
                    } else {
                        z = false;
                    }
                    return z;
                }
            default:
                // The handler's result is unboxed, so it must return a non-null Boolean.
                return ((Boolean) ((KeyEventHandler) this.owner).handle(view, i, keyEvent)).booleanValue();
        }
    }
}
