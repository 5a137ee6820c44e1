/*
 * Compares position pairs between the owner's list c and a new list, deciding through an
 * ItemComparator whether two entries are the same item.
 */
package androidx.leanback.widget;

import java.util.List;

import diff.ItemComparator;

public final class a_2 extends androidx.recyclerview.widget.i.b_2 {
    public final b_2 c;
    public final List a;
    public final ItemComparator b;
    public a_2(b_2 owner, List newItems, ItemComparator comparator) {
        this.c = owner;
        this.a = newItems;
        this.b = comparator;
    }
    /**
     * oldPos indexes the owner's list and newPos the new one; an index out of range throws from
     * List.get.
     */
    public final boolean a(int oldPos, int newPos) {
        Object oldItem = this.c.c.get(oldPos);
        Object newItem = this.a.get(newPos);
        ItemComparator cmp = this.b;
        return cmp.sameItem(oldItem, newItem);
    }
    public final void b(int oldPos, int newPos) {
        this.c.c.get(oldPos);
        this.a.get(newPos);
        this.b.getClass();
    }
}
