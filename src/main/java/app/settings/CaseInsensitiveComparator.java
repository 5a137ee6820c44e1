/*
 * Compares two Pair objects by their first element, cast to String and lowercased with the default
 * locale, and hands both results to MiscUtils.nullSafeCompare.
 */
package app.settings;

import app.util2.MiscUtils;

import app.lang.Pair;

import java.util.Comparator;
import java.util.Locale;

// Orders pairs by their first value, ignoring case.
public final class CaseInsensitiveComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        String str = (String) ((Pair) left).first;
        // Empty strings skip toLowerCase; a null first element throws here, because length() is
        // called on it.
        String lower = str.length() != 0 ? str.toLowerCase(Locale.getDefault()) : str;
        String str2 = (String) ((Pair) right).first;
        return MiscUtils.nullSafeCompare(lower, str2.length() != 0 ? str2.toLowerCase(Locale.getDefault()) : str2);
    }
}
