package android.support.v4.media;

import app.lang.Pair;

import java.util.List;

/**
 * The app's own string and list helpers that the shrinker stored in this package: concatenation
 * of three or five parts, a value between a prefix and a suffix, and adding a key-label pair to a
 * choice list.
 */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public static String j(String first, Object second, String third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    public static String k(String first, Object second, String third, Object fourth, String fifth) {
        return m(first, second, third, fourth, fifth).toString();
    }

    /**
     * The five parts in a builder that the caller goes on appending to.
     */
    public static StringBuilder m(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static String i(Object value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix).toString();
    }

    /**
     * Adds the choice (key, label) to the list.
     */
    public static void o(Object key, Object label, List list) {
        list.add(new Pair<>(key, label));
    }
}
