/*
 * Compares two objects by a key chosen through mode, so one comparator type serves several kinds
 * of list: pairs by their integer first value, named items and channels by lowercased name, video
 * nodes by rating with the highest first, and guide entries by start time. Kotlin's compareValues
 * puts a null key before any non-null key.
 */
package app.iptv;

import app.epg2.Epg;
import app.folder.VodNode;
import app.profiles.NamedItem;
import java.util.Comparator;
import java.util.Locale;
import app.lang.Pair;
import app.model2.Channel2;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction; 0 to 3 each select a key, and any other value compares Channel2
     * display names.
     */
    public final int mode;

    public SortComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (mode) {
            case 0:
                return ComparisonsKt.compareValues((Integer) ((Pair) o).first, (Integer) ((Pair) o1).first);
            case 1:
                {
                    String name = ((NamedItem) o).name;
                    // Lowercasing with the default locale makes the order ignore case: "apple"
                    // sorts before "Banana", whereas in a raw comparison 'B' (66) is below 'a'
                    // (97).
                    String s = name.length() != 0 ? name.toLowerCase(Locale.getDefault()) : name;
                    String name2 = ((NamedItem) o1).name;
                    return ComparisonsKt.compareValues(s, name2.length() != 0 ? name2.toLowerCase(Locale.getDefault()) : name2);
                }
            case 2:
                // reversed order: the second node's value comes first
                return ComparisonsKt.compareValues(((VodNode) o1).info.rating, ((VodNode) o).info.rating);
            case 3:
                return ComparisonsKt.compareValues(((Epg) o).startTime, ((Epg) o1).startTime);
            default:
                {
                    String s = ((Channel2) o).displayName();
                    String s1 = s.length() != 0 ? s.toLowerCase(Locale.getDefault()) : s;
                    String s2 = ((Channel2) o1).displayName();
                    return ComparisonsKt.compareValues(s1, s2.length() != 0 ? s2.toLowerCase(Locale.getDefault()) : s2);
                }
        }
    }
}
