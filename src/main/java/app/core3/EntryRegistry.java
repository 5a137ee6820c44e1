/*
 * Provides one shared, insertion-ordered map plus an immutable item type whose constructor stores
 * each of its four arguments in two fields. Every item's second set of fields therefore always
 * holds the same references as its first.
 */
package app.core3;

import java.util.LinkedHashMap;

public final class EntryRegistry {

    /**
     * Static and mutable, so every caller shares one instance; raw typing means no key or value
     * types are checked when entries are added.
     */
    public static final LinkedHashMap entries = new LinkedHashMap<>();

    public static final class RegistryItem {

        public final String key;

        public final String name;

        public final String value;

        public final LinkedHashMap extras;

        /** The same values as the parts of a preview address, as the seek preview reads them. */
        public final String scheme;
        public final String authority;
        public final String path;
        public final LinkedHashMap<String, String> params;

        public RegistryItem(String key, String name, String value, LinkedHashMap extras) {
            this.key = key;
            this.name = name;
            this.value = value;
            this.extras = extras;
            this.scheme = key;
            this.authority = name;
            this.path = value;
            this.params = extras;
        }
    }
}
