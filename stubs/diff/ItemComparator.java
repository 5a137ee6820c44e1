package diff;

/**
 * Stand-in for leanback's DiffCallback (obfuscated): tells whether an old and a new list entry are
 * the same item, when an adapter's items are replaced.
 */
public interface ItemComparator {
    boolean sameItem(Object oldItem, Object newItem);
}
