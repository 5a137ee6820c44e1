// Stand-in for ExoPlayer's Util (obfuscated g7.f0_2): the SDK level (a), language normalising (D)
// and binary search (d).
package g7;

import android.os.Build;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class f0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private f0_2() {
    }

    /** normalizeLanguageCode. */
    public static String D(String language) {
        if (language == null) {
            return null;
        }
        String normalized = language.replace('_', '-');
        if (normalized.isEmpty() || "und".equals(normalized)) {
            return normalized;
        }
        return Locale.forLanguageTag(normalized).toLanguageTag().toLowerCase(Locale.ROOT);
    }

    /** binarySearchFloor: the index of the last value not above the key (or -1). */
    public static <T extends Comparable<? super T>> int d(List<T> list, T value, boolean inclusive) {
        int index = Collections.binarySearch(list, value);
        if (index < 0) {
            index = -(index + 2);
        } else if (!inclusive) {
            index--;
        }
        return index;
    }
}
