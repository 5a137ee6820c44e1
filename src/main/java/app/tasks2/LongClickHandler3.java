package app.tasks2;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.core2.NetworkUtils;

/**
 * Long-click listener keyed by kind. Kind 0 is a bottom-sheet row: an item with a long-click
 * action closes the sheet and runs it once the dismiss is done. Kind 1 is the OK button of the
 * manual seek dialog, which opens its step menu.
 */
public final class LongClickHandler3 implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object owner;

    public LongClickHandler3(Object target, int kind, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                BottomSheet.Item item = (BottomSheet.Item) this.target;
                // An item without a long-click action leaves the event to the default handling.
                if (item.onLongClick == null) {
                    return false;
                }
                ((BottomSheet) this.owner).dismissDialog();
                ((Handler) NetworkUtils.mainHandler.getValue()).post(new ActionRunnable(item));
                return true;
            }
            default:
                ((ManualSeekDialog) this.target).showMenu((Activity) this.owner);
                return true;
        }
    }
}
