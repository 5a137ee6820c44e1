package builder;

/** Holds the context that the reader factories are built with. */
public class ListBuilder {
    public final Object context;

    public ListBuilder(Object context) {
        this.context = context;
    }
}
