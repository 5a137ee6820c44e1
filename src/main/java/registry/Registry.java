package registry;

import java.util.concurrent.ConcurrentHashMap;

import keys.EntryKey;

/**
 * Values registered under keys; a lazy value built from a registry and a key (BrightnessListener)
 * looks its value up with entries.find(key).
 */
public final class Registry {
    public final Entries entries = new Entries();

    public static final class Entries {
        private final ConcurrentHashMap<EntryKey, Object> values = new ConcurrentHashMap<>();

        public final void put(EntryKey key, Object value) {
            this.values.put(key, value);
        }

        /** The value registered under the key, or null when there is none. */
        public final Object find(EntryKey key) {
            return this.values.get(key);
        }
    }
}
