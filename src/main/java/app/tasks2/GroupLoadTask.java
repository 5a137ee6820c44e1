/*
 * Creates a DataLoader for the search dialog's activity, paired with a GroupTagsCallback that puts
 * the list it receives into the query field and searches for it. The loader object is not kept,
 * and exceptions are reported instead of thrown.
 */
package app.tasks2;

import app.core2.NetworkUtils;

public final class GroupLoadTask implements Runnable {
    public final SearchDialog search;
    public final SearchDialog.DialogViews views;

    public GroupLoadTask(SearchDialog searchDialog, SearchDialog.DialogViews dialogViews) {
        this.search = searchDialog;
        this.views = dialogViews;
    }

    @Override
    public final void run() {
        try {
            SearchDialog searchDialog = this.search;
            new DataLoader(searchDialog.activity, new GroupTagsCallback(searchDialog, this.views));
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
