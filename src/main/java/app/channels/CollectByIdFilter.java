package app.channels;

import app.folder.VodNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class CollectByIdFilter implements ua.l_2 {
    public final HashMap groupedByTitle;
    public final boolean includeFlagged;
    public final Set bookmarkedTitles;

    public CollectByIdFilter(boolean includeProtected, Set bookmarkedTitles, HashMap groupedByTitle) {
        this.includeFlagged = includeProtected;
        this.bookmarkedTitles = bookmarkedTitles;
        this.groupedByTitle = groupedByTitle;
    }

    /**
     * Always returns the same unit value; results are gathered into groupedByTitle as a side effect.
     */
    @Override
    public final Object a(Object o) {
        VodNode node = (VodNode) o;
        // Expanded nodes and, unless included, adult-flagged nodes are skipped.
        if (node.expanded) {
            return kotlin.Unit.INSTANCE;
        }
        if (!this.includeFlagged && b4.b_2.e(node.adult, Boolean.TRUE)) {
            return kotlin.Unit.INSTANCE;
        }
        // Nodes are grouped by title only when the title is bookmarked; lists keep arrival order.
        if (this.bookmarkedTitles.contains(node.info.title)) {
            String key = node.info.title;
            HashMap groups = this.groupedByTitle;
            Object group = groups.get(key);
            if (group == null) {
                group = new ArrayList();
                groups.put(key, group);
            }
            ((ArrayList) group).add(node);
        }
        return kotlin.Unit.INSTANCE;
    }
}
