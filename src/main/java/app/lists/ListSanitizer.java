package app.lists;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Cleans a list of names read from a feed: trimmed, blanks and repeats dropped; a list left empty
 * (or none) gives null.
 */
public final class ListSanitizer {
    private ListSanitizer() {
    }

    public static List<String> sanitize(List<String> names) {
        if (names == null) {
            return null;
        }
        LinkedHashSet<String> kept = new LinkedHashSet<>();
        for (String name : names) {
            if (name != null && !name.trim().isEmpty()) {
                kept.add(name.trim());
            }
        }
        return kept.isEmpty() ? null : new ArrayList<>(kept);
    }
}
