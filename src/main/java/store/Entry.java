package store;

/** An entry of a store, known by its key; lists of them are ordered by the key. */
public class Entry {
    public final String key;

    public Entry(String key) {
        this.key = key;
    }
}
