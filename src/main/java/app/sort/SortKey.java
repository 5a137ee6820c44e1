package app.sort;

/**
 * A sortable row: the label that lists sort it by.
 */
public class SortKey {
    public final String label;

    public SortKey(String label) {
        this.label = label;
    }
}
