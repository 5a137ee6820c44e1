// Stand-in for Coil's request Parameters: extra values by key.
package app.image.request;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Parameters {
    public final Map<String, Entry> entries = new LinkedHashMap<>();

    public static final class Entry {
        public final Object value;

        public Entry(Object value) {
            this.value = value;
        }
    }
}
