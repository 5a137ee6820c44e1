package app.iptv;

import app.folder.VodNode;

import java.util.Comparator;

/** Orders VOD nodes; kind 0 puts the most recently added first. */
public final class NodeComparator implements Comparator<Object> {
    public final int kind;

    public NodeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((VodNode) second).info.added, ((VodNode) first).info.added);
    }
}
