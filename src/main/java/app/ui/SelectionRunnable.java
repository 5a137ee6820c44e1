/*
 * When run, rebuilds a selection sheet with its confirm callback. Any exception is caught and
 * passed to the error reporter, so none escapes run.
 */
package app.ui;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function2;

public final class SelectionRunnable implements Runnable {

    public final SelectionList selectionList;
    public final Function2 onConfirm;

    public SelectionRunnable(SelectionList selectionList, Function2 onConfirm) {
        this.selectionList = selectionList;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void run() {
        try {
            this.selectionList.showSelectionDialog(this.onConfirm);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
