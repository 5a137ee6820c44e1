package app.tree;

import app.folder.VodNode;

import kotlin.jvm.functions.Function1;

/**
 * Walks a VOD tree upwards: from a node through its parents to the root.
 */
public final class TreeWalker {
    private TreeWalker() {
    }

    /**
     * Calls the test on the node and on each of its parents in turn, and stops at the first one
     * for which it answers true; answers whether there was one. A null node gives false.
     */
    public static boolean anyInChain(VodNode node, Function1 test) {
        for (VodNode current = node; current != null; current = current.parent) {
            if (Boolean.TRUE.equals(test.invoke(current))) {
                return true;
            }
        }
        return false;
    }
}
