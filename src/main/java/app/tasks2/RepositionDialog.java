/*
 * A dialog for picking a new place for one item in a list. It takes the item out of the list and
 * shows up to three neighbours on each side of a movable insertion point, with the item's own
 * label fixed between them. position is the index among the remaining items where the item would
 * go. moveDown and the button listeners change it, and refreshLists rebuilds both columns after
 * each change. onShow must run first, because it sets the views and inflater that refreshLists and
 * createItemView use.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.ActionClickListener;
import app.tasks.ClickListener;
import app.tasks.ControlClickListener;
import app.tasks.HudClickListener;
import app.model2.Channel;
import app.model2.Channel2;
import player.StringFormat;
import app.core.UiHelper;

import appnovatica.tv.R;

import java.util.ArrayList;

public final class RepositionDialog extends BaseDialog {
    public LinearLayout beforeList;
    public LinearLayout afterList;
    /**
     * This is the caller's own list, not a copy, so the remove in onShow changes it for the caller
     * too.
     */
    public final ArrayList<Object> items;
    public final Object selected;
    public final DispatchTask listener;
    /**
     * Starts as the item's index in the full list, or -1 when it is absent. After the removal it
     * is the insertion slot among the remaining items, from 0 to items.size().
     */
    public int position;
    public LayoutInflater inflater;

    public RepositionDialog(ArrayList items, Object selected, DispatchTask listener) {
        super(10);
        this.items = items;
        this.selected = selected;
        this.listener = listener;
        position = items.indexOf(selected);
    }

    /**
     * With an index, the label gets a 1-based prefix: index 0 gives "1. ". Channel2 is checked
     * before Channel, and any other type is shown as "??".
     */
    public static String describeItem(Object item, Integer index) {
        String s = index != null ? StringFormat.concat(index + 1, ". ") : "";
        String name;
        if (item instanceof Channel2) {
            name = (((Channel2) item).name);
        } else if (item instanceof Channel) {
            name = (((Channel) item).title);
        } else {
            name = "??";
        }
        return com.google.android.gms.internal.cast.m5_2.i(s, name);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.reposition_widget;
    }

    @Override
    public final int getVerticalLayoutId() {
        return R.layout.reposition_widget_vertical;
    }

    @Override
    public final void onShow(Activity activity) {
        ActivityDialog fallbackDialog = null;
        // Nothing is shown when the list is empty or the item is not in it. For example, with [A,
        // B, C, D] and C selected, position is 2 and the list becomes [A, B, D]. A and B go before
        // the item and D goes after it.
        if (!items.isEmpty() && position != -1) {
            items.remove(selected);
            boolean displayApiBroken = UiHelper.displayApiBroken;
            UiHelper.isMainFlagSet(activity);
            // Every step below reads this.dialog and calls methods on it, so the dialog must exist
            // once this call returns.
            super.onShow(activity);
            inflater = LayoutInflater.from(activity);
            Dialog dialog;
            Dialog dialog1 = this.dialog;
            if (dialog1 == null) {
                dialog = null;
            } else {
                dialog = dialog1;
            }

            beforeList = dialog.findViewById(R.id.list_before);
            Dialog dialog2 = this.dialog;
            if (dialog2 == null) {
                dialog2 = null;
            }
            ((TextView) dialog2.findViewById(R.id.reposition_selected)).setText(describeItem(selected, null));
            Dialog dialog3 = this.dialog;
            if (dialog3 == null) {
                dialog3 = null;
            }
            afterList = dialog3.findViewById(R.id.list_after);
            refreshLists();
            Dialog dialog4 = this.dialog;
            if (dialog4 == null) {
                dialog4 = null;
            }
            dialog4.findViewById(R.id.btn_reposition_up).setOnClickListener(new ControlClickListener(3, this));
            Dialog dialog5 = this.dialog;
            if (dialog5 == null) {
                dialog5 = null;
            }
            dialog5.findViewById(R.id.btn_reposition_top).setOnClickListener(new ClickDispatcher(5, this));
            Dialog dialog6 = this.dialog;
            if (dialog6 == null) {
                dialog6 = null;
            }
            dialog6.findViewById(R.id.btn_reposition_bottom).setOnClickListener(new ClickListener(5, this));
            Dialog dialog7 = this.dialog;
            if (dialog7 == null) {
                dialog7 = null;
            }
            dialog7.findViewById(R.id.btn_reposition_down).setOnClickListener(new ActionClickListener(2, this));
            Dialog dialog8 = this.dialog;
            if (dialog8 == null) {
                dialog8 = null;
            }
            View okButton = dialog8.findViewById(R.id.btn_reposition_ok);
            okButton.setOnClickListener(new HudClickListener(4, this));
            // The OK button takes the first focus, so the key listener on it is the one that gets
            // remote input first.
            okButton.setOnKeyListener(new KeyNavigator(0, this));
            okButton.requestFocus();
            ActivityDialog activityDialog = this.dialog;
            if (activityDialog != null) {
                fallbackDialog = activityDialog;
            }
            fallbackDialog.show();
        }
    }

    public final void refreshLists() {
        LinearLayout list = beforeList;
        if (list == null) {
            list = null;
        }
        list.removeAllViews();
        LinearLayout afterList1 = afterList;
        if (afterList1 == null) {
            afterList1 = null;
        }
        afterList1.removeAllViews();

        // Show up to three items on either side of the current position.
        int start = Math.max(position - 3, 0);
        // With position 5 in a list of 7, the before column shows indices 2 to 4 and the after
        // column shows 5 and 6. In each column the item nearest the insertion point comes last or
        // first.
        for (int i = start; i < position; i++) {
            LinearLayout target = beforeList;
            if (target == null) {
                target = null;
            }
            target.addView(createItemView(i));
        }

        int end = Math.min(position + 3, items.size());
        for (int i = position; i < end; i++) {
            LinearLayout target = afterList;
            if (target == null) {
                target = null;
            }
            target.addView(createItemView(i));
        }
    }

    public final void moveDown() {
        // position may reach items.size(), which places the item after the last one and leaves the
        // after column empty. Any further call does nothing.
        if (position < items.size()) {
            position++;
            refreshLists();
        }
    }

    public final View createItemView(int index) {
        LayoutInflater layoutInflater = inflater;
        if (layoutInflater == null) {
            layoutInflater = null;
        }
        LinearLayout linearLayout = beforeList;
        if (linearLayout == null) {
            linearLayout = null;
        }
        // beforeList only supplies the layout params for inflating. With attachToRoot false, the
        // caller adds the view to whichever column it belongs in.
        View view = layoutInflater.inflate(R.layout.reposition_item_widget, linearLayout, false);

        View itemTextView = view.findViewById(R.id.reposition_item);
        String text = describeItem(items.get(index), index);
        ((TextView) itemTextView).setText(text);
        return view;
    }

    /** Closes the dialog, as dismiss does. */
    public final void close() {
        dismiss();
    }
}
