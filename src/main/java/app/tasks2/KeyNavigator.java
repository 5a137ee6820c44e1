/*
 * Handles key presses for dialogs and returns whether each key was consumed, so unhandled keys
 * pass on to other listeners. Both branches act only on key-down events. For a reposition dialog
 * the position runs from 0 to items.size(), with single steps on up and down, five steps on
 * page-style keys, and jumps to either end on left and right.
 */
package app.tasks2;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import app.lang.Pair;
import kotlin.jvm.functions.Function0;

// Key listener: kind 0 moves the selection of a RepositionDialog; other kinds
// run the first action whose key list contains the pressed key.
public final class KeyNavigator implements View.OnKeyListener {
    /**
     * 0 selects the reposition branch; any other value treats target as an array of key-list and
     * action pairs.
     */
    public final int kind;

    public final Object target;

    public KeyNavigator(final int flag, final Object state) {
        this.kind = flag;
        this.target = state;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        switch (this.kind) {
            case 0: {
                final RepositionDialog dialog = (RepositionDialog) this.target;
                // Action 0 is ACTION_DOWN; up events return false and are not consumed.
                if (event.getAction() != 0) {
                    return false;
                }
                boolean consumed = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_PAGE_UP:
                    case KeyEvent.KEYCODE_CHANNEL_UP:
                    case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    case KeyEvent.KEYCODE_MEDIA_REWIND:
                        // Repeats the single step five times, stopping at 0; e.g. from position 3
                        // it ends at 0 after three refreshes.
                        for (int scroll = 0; scroll < 5; ++scroll) {
                            if (dialog.position > 0) {
                                dialog.position = dialog.position - 1;
                                dialog.refreshLists();
                            }
                        }
                        consumed = true;
                        break;
                    case KeyEvent.KEYCODE_PAGE_DOWN:
                    case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                    case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                        // Any upper limit on the five steps is left to moveDown.
                        for (int scroll = 0; scroll < 5; ++scroll) {
                            dialog.moveDown();
                        }
                        consumed = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (dialog.position > 0) {
                            dialog.position = dialog.position - 1;
                            dialog.refreshLists();
                        }
                        consumed = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        dialog.moveDown();
                        consumed = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (dialog.position > 0) {
                            dialog.position = 0;
                            dialog.refreshLists();
                        }
                        consumed = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // The position may equal items.size(), one past the last index; right
                        // jumps there and refreshes only if not already at that end.
                        if (dialog.position < dialog.items.size()) {
                            dialog.position = dialog.items.size();
                            dialog.refreshLists();
                        }
                        consumed = true;
                        break;
                }
                // Keys not listed above leave consumed false.
                return consumed;
            }
            default: {
                final Pair<List<Integer>, Function0<?>>[] pairs = (Pair<List<Integer>, Function0<?>>[]) this.target;
                // Events already being tracked or cancelled are left to other handlers.
                if (event.isTracking() || event.isCanceled()) {
                    return false;
                }
                if (event.getAction() != 0) {
                    return false;
                }
                // Pairs are checked in array order, so a key found in several lists runs only the
                // earliest action.
                for (final Pair<List<Integer>, Function0<?>> pair : pairs) {
                    final List<Integer> keys = pair.getFirst();
                    final Function0<?> action = pair.getSecond();
                    if (keys.contains(Integer.valueOf(keyCode))) {
                        action.invoke();
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
