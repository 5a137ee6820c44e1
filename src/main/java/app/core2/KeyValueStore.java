package app.core2;

/**
 * The get/put view of a key-value cache, as the provider settings menu reads an entry's attributes.
 * LockedCache is the one implementation.
 */
public interface KeyValueStore<Key, Value> {
    Value get(Key key);

    // A null value removes the key.
    void put(Key key, Value value);
}
