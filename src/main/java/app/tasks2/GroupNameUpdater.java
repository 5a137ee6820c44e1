/*
 * Puts a group name into the search dialog's query text and field and searches for it. This
 * happens only if the views' generation still equals the value captured at creation, so a stale
 * update from an older request is dropped.
 */
package app.tasks2;

import app.core2.NetworkUtils;
import app.text.StringChecks;

public final class GroupNameUpdater implements Runnable {
    public final int current;
    public final SearchDialog.DialogViews views;
    public final String name;
    public final SearchDialog search;

    public GroupNameUpdater(int i, SearchDialog.DialogViews dialogViews, String str, SearchDialog searchDialog) {
        this.current = i;
        this.views = dialogViews;
        this.name = str;
        this.search = searchDialog;
    }

    @Override
    public final void run() {
        String name = this.name;
        SearchDialog.DialogViews views = this.views;
        try {
            // Only applies if no newer request has started meanwhile
            if (this.current == views.generation.get()) {
                views.queryText = name;
                views.queryField.setText(name);
                // The name is split on semicolons to make the search terms, so "news;sport"
                // searches two terms. This call passes true, where GroupTagsCallback passes false
                // to the same search.
                this.search.search(StringChecks.split(name, new String[]{";"}, 0, 6), true);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
