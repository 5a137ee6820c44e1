package app.collections;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lang.Pair;

/**
 * Maps built from pairs. Entries keep the order given; a repeated key keeps its last value, in
 * the place of its first.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** A new map with the pairs in order. */
    public static <K, V> LinkedHashMap<K, V> mapOf(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(CapacityUtils.mapCapacity(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static <K, V> LinkedHashMap<K, V> linkedMapOf(Pair... pairs) {
        return mapOf(pairs);
    }

    public static <K, V> LinkedHashMap<K, V> of(Pair... pairs) {
        return mapOf(pairs);
    }

    public static <K, V> LinkedHashMap<K, V> mapOfPairs(Pair... pairs) {
        return mapOf(pairs);
    }

    public static <K, V> LinkedHashMap<K, V> toMap(Pair... pairs) {
        return mapOf(pairs);
    }

    /** A new map with the pairs of an iterable in order. */
    public static <K, V> LinkedHashMap<K, V> toMap(Iterable pairs) {
        return plus(new LinkedHashMap(), (Object) pairs);
    }

    public static void putAll(Map map, Pair... pairs) {
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }

    /**
     * A copy of map with more added: another map, a pair, or pairs (an iterable or an array). The
     * values of more win.
     */
    public static <K, V> LinkedHashMap<K, V> plus(Map map, Object more) {
        LinkedHashMap result = new LinkedHashMap(map);
        if (more instanceof Map) {
            result.putAll((Map) more);
        } else if (more instanceof Pair) {
            result.put(((Pair) more).first, ((Pair) more).second);
        } else if (more instanceof Pair[]) {
            putAll(result, (Pair[]) more);
        } else {
            for (Object pair : (Iterable) more) {
                result.put(((Pair) pair).first, ((Pair) pair).second);
            }
        }
        return result;
    }

    public static <K, V> LinkedHashMap<K, V> merge(Map map, Object more) {
        return plus(map, more);
    }

    public static <K, V> LinkedHashMap<K, V> mergeEntries(Map map, Object more) {
        return plus(map, more);
    }

    public static <K, V> LinkedHashMap<K, V> mapWithMap(Map map, Object more) {
        return plus(map, more);
    }

    public static <K, V> LinkedHashMap<K, V> mapWithList(Map map, Object more) {
        return plus(map, more);
    }

    public static int capacity(int expectedSize) {
        return CapacityUtils.mapCapacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return CapacityUtils.mapCapacity(expectedSize);
    }

    /** The entries of map as pairs, in its order. */
    public static java.util.ArrayList<Pair> toPairs(Map<?, ?> map) {
        java.util.ArrayList<Pair> pairs = new java.util.ArrayList<>(map.size());
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    public static int mapCapacity(int expectedSize) {
        return CapacityUtils.mapCapacity(expectedSize);
    }
}
