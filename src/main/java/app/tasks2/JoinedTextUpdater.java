/*
 * Runnable that puts text built from a list of items into a search dialog's query field and then
 * runs that dialog's search over the same list.
 */
package app.tasks2;

import java.util.List;

import app.core2.NetworkUtils;

public final class JoinedTextUpdater implements Runnable {
    public final SearchDialog dialog;
    public final List items;

    public JoinedTextUpdater(SearchDialog searchDialog, List list) {
        this.dialog = searchDialog;
        this.items = list;
    }

    @Override
    public final void run() {
        List list = this.items;
        SearchDialog searchDialog = this.dialog;
        SearchDialog.DialogViews dialogViews = searchDialog.views;
        try {
            // queryText is stored before setText so the field and the stored value match; search
            // then runs with false, and any exception is logged instead of thrown.
            dialogViews.queryText = ia.q_2.a0(list, "; ", null, null, null, 62);
            dialogViews.queryField.setText(dialogViews.queryText);
            searchDialog.search(list, false);
        } catch (Exception e) {
            NetworkUtils.logError(e, null);
        }
    }
}
