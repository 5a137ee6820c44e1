/*
 * Lets the user pick a subset of a list in a bottom sheet. The chosen items live in an
 * insertion-ordered set that outlives each rebuilt sheet, so every redraw shows the current checks
 * and count. The show method seeds the set and opens the sheet. The apply item, the invert item
 * and each item row get this list, and UpdateRunnable redraws the sheet with the same confirm
 * callback.
 */
package app.ui;

import android.app.Activity;

import appnovatica.tv.R;

import app.tasks2.ActionTask6;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask3;
import app.tasks2.MultiAction;
import app.iptv.JsonActionHandler;
import app.items.DividerItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class SelectionList<T> {

    public final Activity activity;
    public final List<T> items;
    public final Function0<Unit> onEmpty;
    public final Function1<T, String> labelProvider;
    /**
     * Insertion-ordered and free of duplicates, so a preselected item that repeats is kept only
     * once.
     */
    public final LinkedHashSet<T> selected;

    public SelectionList(Activity activity, List items, Function0 onEmpty, Function1 labelProvider) {
        this.activity = activity;
        this.items = items;
        this.onEmpty = onEmpty;
        this.labelProvider = labelProvider;

        this.selected = new LinkedHashSet<>();
    }

    public final void showSelectionDialog(final Function2<? super Collection<? extends T>, ? super Collection<? extends T>, Unit> onConfirm) {
        String label;

        BottomSheet sheet = new BottomSheet(5, null, onEmpty);

        // Count of chosen items against all items, for example "2 / 5".
        BottomSheet.addSubtitle(sheet, selected.size() + " / " + items.size(), null, 2);

        BaseApplication companion = BaseApplication.instance;
        label = BaseApplication.AppAccess.get().getString(R.string.settings_provider_select_apply);

        DividerItem trailingIcon = new DividerItem(24);
        // The apply action gets the confirm callback and this list, with kind 16.
        DispatchTask3 applyAction = new DispatchTask3(onConfirm, 16, this);

        BottomSheet.addItem(sheet,
                label,
                null,
                null,
                false,
                false,
                trailingIcon,
                null, null, null, null, null, false, null, null, false, applyAction, 65502
        );

        BottomSheet.addItem(sheet,
                BaseApplication.AppAccess.get().getString(R.string.invert_selection),
                null,
                null,
                false,
                false,
                new DividerItem(79),
                null, null, null, null, null, false, null, null, false, new ActionTask6(this, 18, onConfirm), 65502
        );

        String title = sheet.title;
        // A header is added only when the sheet has a title.
        if (title != null) {
            sheet.addHeader(title);
        }

        // One row per item, labelled by labelProvider and checked when the item is in the selected
        // set. The cast to T is unchecked, so an element of the wrong type fails inside
        // labelProvider.
        for (Object elem : items) {
            String item = labelProvider.invoke((T) elem);

            boolean isChecked = selected.contains(elem);

            BottomSheet.addItem(sheet, item, null, new JsonActionHandler(this, elem, sheet, 6), false, false, null, null, null, null, null, isChecked, false, null, null, false, new MultiAction(this, 19, elem), 64506
            );
        }

        sheet.show(activity);
    }

    public final void show(List preselected, Function2 onConfirm) {
        // With no items the sheet is never built: onEmpty runs if it is present, and otherwise
        // nothing happens.
        if (items.isEmpty()) {
            Function0<Unit> action = this.onEmpty;
            if (action != null) {
                action.invoke();
                return;
            }
            return;
        }
        // Preselected items are added to any already chosen; nothing is cleared first.
        if (preselected != null) {
            this.selected.addAll(preselected);
        }
        showSelectionDialog(onConfirm);
    }

    /** Shows the selection dialog again, with the changed selection, on the main thread. */
    public static final class UpdateRunnable implements Runnable {
        public final SelectionList list;
        public final Function2 onConfirm;

        public UpdateRunnable(SelectionList list, Function2 onConfirm) {
            this.list = list;
            this.onConfirm = onConfirm;
        }

        @Override
        public final void run() {
            this.list.showSelectionDialog(this.onConfirm);
        }
    }
}
