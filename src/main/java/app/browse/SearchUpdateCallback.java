/*
 * Serves as the onSearch callback that SearchPanelViews installs: it sets the panel's title,
 * replaces the grid's items with the given list, selects the given item if there is one, and then
 * focuses the grid.
 */
package app.browse;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import java.util.List;

public final class SearchUpdateCallback implements Function3 {

    public final SearchPanel.SearchPanelViews panel;

    public SearchUpdateCallback(SearchPanel.SearchPanelViews panel) {
        this.panel = panel;
    }

    @Override
    public final Object invoke(Object title, Object items, Object selected) {
        String text = (String) title;
        List list = (List) items;
        SearchPanel.SearchPanelViews panelViews = this.panel;
        panelViews.titleView.setText(text);
        panelViews.gridAdapter.replaceItems(list);
        // A null selection, such as the first element of an empty list, leaves the grid's
        // selection unchanged.
        if (selected != null) {
            panelViews.gridAdapter.selectItem(selected, null);
        }

        panelViews.gridAdapter.focusGrid();
        return Unit.INSTANCE;
    }
}
