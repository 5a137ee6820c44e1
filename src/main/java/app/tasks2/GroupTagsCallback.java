/*
 * Takes the list that the loader delivers, shows it in the search dialog's query field joined by
 * "; ", and searches for it, returning Unit as a callback must.
 */
package app.tasks2;

import app.functions.Callback;
import app.collections.ListUtils;

import java.util.List;
import kotlin.Unit;

public final class GroupTagsCallback implements Callback {
    public final SearchDialog searchDialog;
    public final SearchDialog.DialogViews views;

    public GroupTagsCallback(SearchDialog searchDialog, SearchDialog.DialogViews dialogViews) {
        this.searchDialog = searchDialog;
        this.views = dialogViews;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        SearchDialog searchDialog = this.searchDialog;
        SearchDialog.DialogViews dialogViews = searchDialog.views;
        dialogViews.queryText = ListUtils.join(list, "; ", null, null, null, 62);
        dialogViews.queryField.setText(this.views.queryText);
        // The received list goes to the search as it is, not split again from the joined text, and
        // false is passed as the flag.
        searchDialog.search(list, false);
        return Unit.INSTANCE;
    }
}
