package app.core;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The channel search's second pass: the running search's number (the same counter as
 * SearchUtils.requestCounter, so a newer search makes older passes stale) and the match of a
 * channel's current programme against the search words.
 */
public final class ChannelScanner {
    public static final AtomicInteger generation = SearchUtils.requestCounter;

    private ChannelScanner() {
    }

    /** True when every word is found in one of the programme's texts (case ignored). */
    public static boolean matches(List<String> tags, List<String> terms) {
        if (tags == null || tags.isEmpty() || terms == null || terms.isEmpty()) {
            return false;
        }
        return SearchUtils.matchesAll(String.join("\n", tags), terms);
    }
}
