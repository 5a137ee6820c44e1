package app.core;

import app.folder.VodNode;

import java.util.Comparator;

/**
 * Orders VOD items by their rating, highest first; items of equal rating keep their order.
 */
public final class RatingComparator implements Comparator<Object> {
    public final int kind;

    public RatingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Double.compare(((VodNode) second).info.rating, ((VodNode) first).info.rating);
    }
}
