package tree;

/** A tree and one more entry on its right; an entry's key is held at most once in the whole tree. */
public final class Branch implements Tree {
    public final Tree left;
    public final Tree.Entry element;

    public Branch(Tree left, Tree.Entry element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public final <E extends Entry> E find(Key<E> key) {
        Tree current = this;
        while (true) {
            Branch branch = (Branch) current;
            E found = branch.element.find(key);
            if (found != null) {
                return found;
            }
            current = branch.left;
            if (!(current instanceof Branch)) {
                return current.find(key);
            }
        }
    }

    @Override
    public final Tree getChild(Key<?> key) {
        if (this.element.find(key) != null) {
            return this.left;
        }
        Tree newLeft = this.left.getChild(key);
        if (newLeft == this.left) {
            return this;
        }
        return newLeft == Empty.EMPTY ? this.element : new Branch(newLeft, this.element);
    }
}
