package app.common;

/** Tells whether two list items stand for the same thing, so that a list update keeps them. */
public abstract class Equivalence {
    public abstract boolean areEqual(Object first, Object second);
}
