package app.ui.actions;

import app.channels.ChannelUtils;
import app.collections.IndexingIterator;
import app.collections.IndexedValue;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashSet;

/**
 * Function0 over the node set, iterated in insertion order, so the result is a position in that
 * order.
 */
public final class FirstUnresolvedIndex implements Function0 {
    public final LinkedHashSet<VodNode> nodes;

    public FirstUnresolvedIndex(LinkedHashSet<VodNode> linkedHashSet) {
        this.nodes = linkedHashSet;
    }

    // Index of the first node without a stored id, or -1
    @Override
    public final Object invoke() {
        IndexingIterator indexed = new IndexingIterator<>(this.nodes.iterator());
        while (indexed.iterator.hasNext()) {
            IndexedValue indexedValue = (IndexedValue) indexed.next();
            // A null from the lookup marks a node with no stored id. The first one wins and later
            // nodes are not checked.
            if (ChannelUtils.findStoredId((VodNode) indexedValue.value, null, 2) == null) {
                return Integer.valueOf(indexedValue.index);
            }
        }
        return -1;
    }
}
