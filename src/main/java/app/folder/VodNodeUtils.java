package app.folder;

public final class VodNodeUtils {
    /** Lists the node in the group too; the node keeps its own parent. */
    public static void addChild(VodNode group, VodNode node) {
        group.children.add(node);
    }
}
