package app.channels;

import app.folder.VodNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class CollectByIdFilter implements ua.l_2 {
    public final HashMap groupedById;
    public final boolean includeFlagged;
    public final Set allowedIds;

    public CollectByIdFilter(boolean includeProtected, Set allowedIds, HashMap HashMap) {
        this.includeFlagged = includeProtected;
        this.allowedIds = allowedIds;
        this.groupedById = HashMap;
    }

    /**
     * Always returns the same unit value; results are gathered into groupedById as a side effect.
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
        if (this.allowedIds.contains(node.info.title)) {
            String key = node.info.title;
            HashMap HashMap = this.groupedById;
            Object o_ = HashMap.get(key);
            if (o_ == null) {
                o_ = new ArrayList();
                HashMap.put(key, o_);
            }
            ((ArrayList) o_).add(node);
        }
        return kotlin.Unit.INSTANCE;
    }
}
