/*
 * Holds reusable collections for parsing programme descriptions: ordered sets for cast and crew
 * roles and genres, lists for titles and split tokens, and a text buffer. parseCreditsList takes
 * one credits line that starts with a given key, splits the rest at commas into the shared tokens
 * list, strips a trailing " и др" or " и другие" from each name, and adds each non-empty name to
 * the caller's set. Several alias fields point at the same objects as the primary fields, so text
 * and buffer are one builder, and cast and actors are one set.
 */
package app.epg.search;

import app.core.LocaleHelper;

import app.util2.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CreditsParser {
    public double ratio;
    public int pageCount;
    public final ArrayList names = new ArrayList();
    public final StringBuilder buffer = new StringBuilder(500);
    public final LinkedHashSet actors = new LinkedHashSet();
    public final LinkedHashSet directors = new LinkedHashSet();
    public final LinkedHashSet writers = new LinkedHashSet();
    public final LinkedHashSet producers = new LinkedHashSet();
    public final LinkedHashSet genres = new LinkedHashSet();
    public final ArrayList titles = new ArrayList();
    public final ArrayList tokens = new ArrayList();
    public static final List studioSuffixes = Arrays.asList("cinema", "film", "group", "pictures", "productions", "series", "studio");
    /**
     * Read once at construction and copied into enabled, so a locale change later has no effect on
     * an existing instance.
     */
    public final boolean useLowerCase = LocaleHelper.isCyrillicLanguage();
    // Names that the description parser reads: the description being rebuilt, the cast and
    // production lists, the parsed year and rating, and the reused split buffers.
    public final StringBuilder text = this.buffer;
    public final LinkedHashSet cast = this.actors;
    public final LinkedHashSet crew = new LinkedHashSet();
    public final boolean enabled = this.useLowerCase;
    public int year;
    public double rating;
    public final ArrayList parts = new ArrayList();
    public final ArrayList commaParts = new ArrayList();
    public final ArrayList words = new ArrayList();
    public final ArrayList lines = new ArrayList();

    /**
     * Returns false and leaves target untouched when target is null or input lacks the key prefix.
     * Otherwise it returns true even if no name was added. Example: key "Cast: " and input "Cast:
     * A, B и др…" drop the ellipsis, then the key, leaving "A, B и др"; this yields "A" and "B и
     * др", which becomes "B".
     */
    public final boolean parseCreditsList(String input, String key, Set<String> target) {
        if (target == null || !input.startsWith(key)) {
            return false;
        }
        // The ellipsis is removed before the key is cut off, so a truncated list parses like a
        // complete one.
        boolean trimmed = input.endsWith("…");
        String processed = trimmed ? input.substring(0, input.length() - 1) : input;
        String remainder = processed.substring(key.length());
        char delimiter = ',';
        List<String> parts = MiscUtils.splitByChar(remainder, delimiter, this.tokens);
        for (String part : parts) {
            String cleaned = part.trim();
            String etc = " и др";
            if (cleaned.endsWith(etc)) {
                // 5 and 9 are the lengths of the two markers including their leading space. The
                // shorter marker is checked first.
                cleaned = cleaned.substring(0, cleaned.length() - 5);
            }
            String etc2 = " и другие";
            if (cleaned.endsWith(etc2)) {
                cleaned = cleaned.substring(0, cleaned.length() - 9);
            }
            if (!cleaned.isEmpty()) {
                target.add(cleaned);
            }
        }
        return true;
    }
}
