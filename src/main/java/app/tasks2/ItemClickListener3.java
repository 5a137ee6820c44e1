/*
 * Handles a click on a bottom-sheet row. The sheet first handles the click for the entry, then the
 * row's tag, cast to BottomSheet.Item, runs its onSelected callback, and the adapter redraws that
 * row.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final BottomSheet owner;
    public final BottomSheet.Item entry;
    public final Object tag;
    public final BottomSheet.ItemAdapter callback1;
    public final androidx.leanback.widget.Presenter.ViewHolder presenter;


    public ItemClickListener3(BottomSheet bottomSheet, BottomSheet.Item item, Object obj, BottomSheet.ItemAdapter itemAdapter, androidx.leanback.widget.Presenter.ViewHolder viewHolder) {
        this.owner = bottomSheet;
        this.entry = item;
        this.tag = obj;
        this.callback1 = itemAdapter;
        this.presenter = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        BottomSheet.ItemAdapter itemAdapter = this.callback1;
        androidx.leanback.widget.Presenter.ViewHolder viewHolder = this.presenter;
        BottomSheet bottomSheet = this.owner;
        Activity activity = bottomSheet.activity;
        // The activity may be null; it is passed through unchanged.
        BottomSheet.handleItemClick(bottomSheet, activity == null ? null : activity, entry);
        Object obj = this.tag;
        kotlin.jvm.functions.Function1 onSelected = ((BottomSheet.Item) obj).onSelected;
        // An item without onSelected gets no callback and no redraw.
        if (onSelected != null) {
            try {
                // updateItem runs only after onSelected returns normally; if the callback throws,
                // the row is not redrawn and the exception is reported, not rethrown.
                onSelected.invoke(obj);
                itemAdapter.updateItem(viewHolder, obj);
            } catch (Exception ex) {
                app.core2.NetworkUtils.reportException(ex, null);
            }
        }
    }
}
