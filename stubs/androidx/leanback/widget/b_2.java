// Stand-in for androidx.leanback.widget.ArrayObjectAdapter (obfuscated b_2): an ObjectAdapter over
// an ArrayList (field b); c keeps the items as they were before the last replacement.
package androidx.leanback.widget;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends r_2 {
    public final ArrayList b = new ArrayList();
    public final ArrayList c = new ArrayList();
    /** The items (b) under the name that some callers use: the same list. */
    public final ArrayList items = b;

    @Override
    public int size() {
        return this.b.size();
    }

    @Override
    public Object get(int position) {
        return this.b.get(position);
    }

    /** setItems: replaces all items and tells the observers; the comparator may be null. */
    public final void a(List items, Object comparator) {
        this.c.clear();
        this.c.addAll(this.b);
        this.b.clear();
        this.b.addAll(items);
        this.a.b();
    }

    public final void add(Object item) {
        this.b.add(item);
        this.a.d(this.b.size() - 1, 1);
    }

    public final void clear() {
        int size = this.b.size();
        if (size != 0) {
            this.b.clear();
            this.a.e(0, size);
        }
    }
}
