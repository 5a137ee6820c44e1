package app.items;

/**
 * An icon given by its type code: menus, sheets and launcher tiles hand it to IconView, which maps
 * the code (1 to 106) to one drawable. Two items with the same code are equal.
 */
public class DividerItem {
    public final int type;

    public DividerItem(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof DividerItem && ((DividerItem) other).type == this.type);
    }

    @Override
    public int hashCode() {
        return type;
    }

    @Override
    public String toString() {
        return "DividerItem(type=" + type + ")";
    }
}
