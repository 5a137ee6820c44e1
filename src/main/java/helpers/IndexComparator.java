package helpers;

import java.util.Comparator;

import app.model2.Channel;
import app.model2.Channel2;

/**
 * Orders by position, by kind: 1 categories by their order, any other kind channels by the order
 * that the catalogue gave them.
 */
public final class IndexComparator implements Comparator {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind == 1) {
            return Integer.compare(((Channel) a).order, ((Channel) b).order);
        }
        return Integer.compare(((Channel2) a).index, ((Channel2) b).index);
    }
}
