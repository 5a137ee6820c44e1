// Stand-in for Kotlin's map builder as the crash-report SDK uses it (package ja): an ordered map;
// build() finishes it and records its size in length.
package ja;

import java.util.LinkedHashMap;

public class ObjectMap<K, V> extends LinkedHashMap<K, V> {
    public int length;

    public ObjectMap<K, V> build() {
        this.length = size();
        return this;
    }
}
