/*
 * Applies a finished item list to a PlainVodFragment: it sets the category title from the node,
 * stores the items on the fragment and shows them in the directory list. A result is dropped when
 * its request id no longer equals the fragment's requestCounter, so only the latest request
 * updates the screen. A null list is shown as a single placeholder item, and the search and
 * options buttons are hidden when the list is null or empty. Exceptions go to
 * NetworkUtils.reportException.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.folder.VodNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUpdateTask implements Runnable {
                                                    public final PlainVodFragment fragment;
                                                    public final VodNode node;
                                                    public final int requestId;
                                                    /**
                                                     * May be null; run() replaces a null list with a
                                                     * placeholder.
                                                     */
                                                    public final List items;

                                    // Shows the given items unless a newer request has been started in the meantime
                                    public ListUpdateTask(int requestId, PlainVodFragment fragment, VodNode node, ArrayList items) {
                                                    this.requestId = requestId;
                                                    this.fragment = fragment;
                                                    this.node = node;
                                                    this.items = items;
                                    }

                                    @Override
                                    public final void run() {
                                                    PlainVodFragment fragment = this.fragment;
                                                    try {
                                                                    // Checked when the task runs, not when it is built:
                                                                    // a task carrying id 4 returns here once a newer
                                                                    // request has moved the counter to 5, and the screen
                                                                    // is left untouched.
                                                                    if (requestId != fragment.requestCounter.get()) {
                                                                                    return;
                                                                    }
                                                                    PlainVodFragment.ScreenViews views = fragment.views;
                                                                    views.categoryTitle.setText(node.info.title);
                                                                    List list = items;
                                                                    List items = list;
                                                                    if (items == null) {
                                                                                    // fragment.items becomes this one-element list too,
                                                                                    // so a later sort in ListRefreshAction works on the
                                                                                    // placeholder.
                                                                                    items = Collections.singletonList(fragment.emptyItem);
                                                                    }
                                                                    fragment.items = items;
                                                                    PlainVodFragment.ScreenViews views2 = fragment.views;
                                                                    views2.dirList.setItems(items);
                                                                    // Counts the original list, not the placeholder, so
                                                                    // a null list gives 0 even though one row is shown;
                                                                    // an empty list also gives 0.
                                                                    int size = list != null ? list.size() : 0;
                                                                    if (size == 0) {
                                                                                    PlainVodFragment.ScreenViews views3 = fragment.views;
                                                                                    // 8 is View.GONE, so the buttons also give up their
                                                                                    // space in the layout; a non-empty result does not
                                                                                    // make them visible again in this task.
                                                                                    views3.searchButton.setVisibility(8);
                                                                                    PlainVodFragment.ScreenViews views4 = fragment.views;
                                                                                    views4.optionsButton.setVisibility(8);
                                                                    }
                                                    } catch (Exception e) {
                                                                    NetworkUtils.reportException(e, null);
                                                    }
                                    }
}
