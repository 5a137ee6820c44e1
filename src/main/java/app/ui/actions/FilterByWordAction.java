/*
 * Narrows a PlainVodFragment's grid to the nodes whose genre list has an entry for which X, given
 * that entry and the stored word, returns true. The full list in browser.items is only read, never
 * changed, so ApplyFilterAction can restore it later.
 */
package app.ui.actions;

import app.folder.VodNode;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class FilterByWordAction implements Function0 {

    public final PlainVodFragment browser;
    public final String word;

    public FilterByWordAction(PlainVodFragment fragment, String str) {
        this.browser = fragment;
        this.word = str;
    }

    @Override // ua.Function0
    public final Object invoke() {
        PlainVodFragment browser = this.browser;

        // 1. Get the original list
        Iterable<VodNode> allItems = browser.items;

        // 2. Apply the filter: keep a node if any of its groups matches the word
        List<VodNode> filteredItems = new ArrayList<VodNode>();
        for (VodNode node : allItems) {
            List<String> groups = node.info.getGenres();

            boolean matches = false;
            // A node with a null or empty genre list is never kept.
            if (groups != null && !groups.isEmpty()) {
                for (String group : groups) {
                    if (db.k_2.X(group, this.word)) {
                        matches = true;
                        break;
                    }
                }
            }

            if (matches) {
                filteredItems.add(node);
            }
        }

        // 3. Display the filtered results
        PlainVodFragment.ScreenViews views = browser.views;
        (views == null ? null : views).categoryGrid.replaceItems(filteredItems);

        return Unit.INSTANCE;
    }
}
