package xz;

/** Where a filter may stand in an xz filter chain, and whether it changes the data size. */
public interface XzFilter {
    boolean allowedBeforeLast();

    boolean allowedAsLast();

    boolean altersSize();
}
