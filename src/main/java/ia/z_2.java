package ia;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import app.collections.MapUtils;
import app.lang.Pair;

/** Map operations under the letter names that callers use; the rules are those of MapUtils. */
public final class z_2 {
    private z_2() {
    }

    /** mapOf */
    public static <K, V> Map<K, V> L(Pair... pairs) {
        return MapUtils.mapOf(pairs);
    }

    /** linkedMapOf */
    public static <K, V> LinkedHashMap<K, V> K(Pair... pairs) {
        return MapUtils.mapOf(pairs);
    }

    /** hashMapOf */
    public static <K, V> HashMap<K, V> M(Pair... pairs) {
        HashMap map = new HashMap(MapUtils.mapCapacity(pairs.length));
        MapUtils.putAll(map, pairs);
        return map;
    }

    /** toMap of an iterable of pairs */
    public static <K, V> Map<K, V> R(Iterable pairs) {
        return MapUtils.toMap(pairs);
    }

    /** plus */
    public static <K, V> LinkedHashMap<K, V> N(Map map, Object more) {
        return MapUtils.plus(map, more);
    }

    /** plus */
    public static <K, V> LinkedHashMap<K, V> O(Map map, Object more) {
        return MapUtils.plus(map, more);
    }

    /** getValue: the value for key; fails when the key is missing. */
    public static Object J(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
