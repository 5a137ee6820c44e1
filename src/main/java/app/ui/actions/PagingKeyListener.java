/*
 * Makes D-pad left and right page a ManageDialog's list back and forward by about one screen when
 * the paging setting is on. Only the first key-down of a press acts and is consumed. Repeats,
 * key-ups and all other keys return false and fall through.
 */
package app.ui.actions;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import app.core.UiHelper;
import app.settings.Settings2;

public final class PagingKeyListener implements View.OnKeyListener {
    public final ManageDialog target;

    public PagingKeyListener(ManageDialog target) {
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (Settings2.pagingSetting.get(true) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            ManageDialog target = this.target;
            ListView listView = null;
            // Left scrolls back by the visible span. With rows 20..29 visible, it goes to 20 - 9 =
            // 11, and never below 0.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                boolean displayApiBroken = UiHelper.displayApiBroken;
                ListView current = target.listView;
                if (current != null) {
                    listView = current;
                }
                int firstVisibleRowsBefore = listView.getFirstVisiblePosition();
                int lastVisibleRowsBefore = listView.getLastVisiblePosition();
                if (firstVisibleRowsBefore != ListView.INVALID_POSITION && lastVisibleRowsBefore != ListView.INVALID_POSITION) {
                    UiHelper.scrollToPosition(listView, Math.max(0, firstVisibleRowsBefore - (lastVisibleRowsBefore - firstVisibleRowsBefore)));
                    return true;
                }
                // With no visible range known, it uses selection minus child count plus one:
                // selection 15 with 10 children gives 6.
                UiHelper.scrollToPosition(listView, Math.max(0, listView.getSelectedItemPosition() - listView.getChildCount() + 1));
                return true;
            }
            // Right scrolls to the row just after the last visible one, capped at the adapter's
            // last index. With rows 20..29 visible, it goes to 30.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                boolean displayApiBroken = UiHelper.displayApiBroken;
                ListView current = target.listView;
                if (current != null) {
                    listView = current;
                }
                int lastVisibleRowsBefore = listView.getLastVisiblePosition();
                // With no last visible row, it uses child count plus selection minus one: 10 + 5 -
                // 1 = 14, capped at count - 1.
                if (lastVisibleRowsBefore == ListView.INVALID_POSITION) {
                    int lastIndex = listView.getAdapter().getCount() - 1;
                    int selectedPosition = listView.getSelectedItemPosition();
                    UiHelper.scrollToPosition(listView, Math.min(lastIndex, listView.getChildCount() + selectedPosition - 1));
                    return true;
                }
                UiHelper.scrollToPosition(listView, Math.min(listView.getAdapter().getCount() - 1, lastVisibleRowsBefore + 1));
                return true;
            }
        }

        return false;
    }
}
