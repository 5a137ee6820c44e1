package app.items;

/**
 * An icon given by its type code: menus, sheets and launcher tiles hand it to IconView, which maps
 * the code (1 to 106) to one drawable. Two items with the same code are equal.
 */
public class DividerItem {
    public final int type;
    /** The same type code under the name that the settings menus read. */
    public final int code;

    public DividerItem(int type) {
        this.type = type;
        this.code = type;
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
