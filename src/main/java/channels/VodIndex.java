package channels;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.channels.CategoryManager;
import app.folder.VodNode;

/**
 * The playable VOD items of the catalogue tree, for searches that scan them all.
 */
public final class VodIndex {
    private VodIndex() {
    }

    /**
     * Every node under the start node that has no children of its own, in tree order. Mask bit 2
     * (or a null start) starts at the catalogue's root group.
     */
    public static List<VodNode> flatten(CategoryManager manager, VodNode start, int mask) {
        VodNode root = (mask & 2) != 0 || start == null ? manager.rootGroup : start;
        ArrayList<VodNode> items = new ArrayList<>();
        ArrayDeque<VodNode> pending = new ArrayDeque<>();
        pending.push(root);
        while (!pending.isEmpty()) {
            VodNode node = pending.pop();
            if (node.children.isEmpty()) {
                if (node != root && node.info != null) {
                    items.add(node);
                }
                continue;
            }
            // Pushed in reverse, so the children come out in their order.
            for (int i = node.children.size() - 1; i >= 0; i--) {
                pending.push(node.children.get(i));
            }
        }
        return items;
    }
}
