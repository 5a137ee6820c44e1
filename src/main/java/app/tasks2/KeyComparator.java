/*
 * Compares two objects in one of two ways chosen by kind: kind 1 walks an array of key callbacks,
 * and every other kind takes the int value of a ScoreFunction result.
 */
package app.tasks2;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final Object target;
    public final int kind;

    public KeyComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((Number) ((ScoreFunction) this.target).j(obj, obj2)).intValue();
            // Returns the first non-zero eb.z_2.p result over the keys each callback yields,
            // without invoking later callbacks. If every result is zero, or the array is empty, it
            // returns 0.
            case 1:
                app.functions.Callback[] callbackArr = (app.functions.Callback[]) this.target;
                int i = 0;
                for (app.functions.Callback callback : callbackArr) {
                    int p = eb.z_2.p((Comparable) callback.invoke(obj), (Comparable) callback.invoke(obj2));
                    if (p != 0) {
                        return p;
                    }
                    i = p;
                }
                return i;
            default:
                return ((Number) ((ScoreFunction) this.target).j(obj, obj2)).intValue();
        }
    }
}
