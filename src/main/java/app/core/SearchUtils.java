/*
 * Text matching helpers and a search entry point over programme guide entries. matchLevel grades a
 * field by whole-word or partial matches, matchesAll and containsAnyTerm test case-insensitive
 * substring presence, and matchesAnyField widens the test to genre, cast, director and crew lists.
 * search takes a new id from activeCounter, asks Catalog to load with a ProviderSearch that fills
 * a shared list, drops the result if a newer search took the counter meanwhile, optionally sends
 * an analytics event with a bucketed result count and duration, and wraps the entries as Shows.
 * The AtomicInteger counters are shared between threads so outdated searches can be told apart.
 */
package app.core;

import app.analytics.EventSink;
import app.channels.Catalog;
import app.channels.Closeables;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core2.CoreUtils;
import app.epg2.Epg;
import app.model2.Show;
import app.tasks2.MenuAction;
import app.units.UnitLabels;
import app.text.StringChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import app.core2.NetworkUtils;

public final class SearchUtils {
    public static final AtomicInteger activeCounter = new AtomicInteger();
    public static final AtomicInteger errorCounter = new AtomicInteger();
    public static final AtomicInteger requestCounter = new AtomicInteger();
    public static final AtomicInteger resultCounter = new AtomicInteger();
    /** The search counter (activeCounter) under the name that the search sheet reads. */
    public static final AtomicInteger counter = activeCounter;
    /**
     * Characters that count as word boundaries in matchLevel; the start and end of the field count
     * as boundaries too.
     */
    public static final List<Character> separators = Arrays.asList(new Character[]{Character.valueOf(' '), Character.valueOf('.'), Character.valueOf(','), Character.valueOf('?'), Character.valueOf('!'), Character.valueOf('/'), Character.valueOf('-')});

    // 1 when a term is found as a whole word, 2 when it is only found inside a word, 0 otherwise.
    public static int matchLevel(String field, List<String> terms) {
        if (field == null) {
            return 0;
        }
        int i = 0;
        for (String term : terms) {
            // Only the first occurrence is graded: in "newsday news" the term "news" is found at 0
            // followed by 'd', giving 2 even though a whole word appears later.
            int find = StringChecks.indexOf(field, term, 0, true, 2);
            Integer indexOfWord = find;
            if (find == -1) {
                indexOfWord = null;
            }
            if (indexOfWord != null) {
                int wordStart = indexOfWord;
                boolean beforeIsBoundary = wordStart == 0
                        || separators.contains(Character.valueOf(field.charAt(wordStart - 1)));
                // The end of the field counts as a boundary, so a term ending exactly at the last
                // character still qualifies.
                boolean afterIsBoundary = term.length() + wordStart >= field.length()
                        || separators.contains(Character.valueOf(field.charAt(term.length() + wordStart)));
                if (beforeIsBoundary && afterIsBoundary) {
                    // A whole-word hit returns at once, while a partial hit only records 2 and
                    // keeps looking: for "bbc one" with ["on", "bbc"], "on" gives 2, then "bbc" at
                    // 0 returns 1.
                    return 1;
                }
                i = 2;
            }
        }
        return i;
    }

    // True when the field contains every term, ignoring case. For example, "BBC One HD" matches
    // ["bbc", "hd"] but not ["bbc", "two"]. A null field matches nothing.
    public static boolean matchesAll(String field, List<String> terms) {
        if (field == null) {
            return false;
        }
        for (String term : terms) {
            if (!StringChecks.contains(field, term, true)) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsAnyTerm(String field, List<String> list) {
        // An empty term list or a null field returns false.
        if (field != null && (list == null || !list.isEmpty())) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (StringChecks.contains(field, (String) it.next(), true)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean matchesAnyField(List<String> terms, Epg epg) {
        if (epg == null) {
            return false;
        }
        List<String> genres = epg.getGenres();
        // The lists are checked in order (genres, cast, directors, crew) and the first hit returns
        // true; null or empty lists are skipped.
        if (genres != null && !genres.isEmpty()) {
            for (String genre : genres) {
                if (containsAnyTerm(genre, terms)) {
                    return true;
                }
            }
        }
        List<String> cast = epg.getCast();
        if (cast != null && !cast.isEmpty()) {
            for (String member : cast) {
                if (containsAnyTerm(member, terms)) {
                    return true;
                }
            }
        }
        List<String> directors = epg.getDirectors();
        if (directors != null && !directors.isEmpty()) {
            for (String director : directors) {
                if (containsAnyTerm(director, terms)) {
                    return true;
                }
            }
        }
        List<String> crew = epg.getCrew();
        if (crew != null && !crew.isEmpty()) {
            for (String member : crew) {
                if (containsAnyTerm(member, terms)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List search(String keyword, boolean reportErrors) {
        AtomicInteger counter = activeCounter;
        // Each call gets a new id; any later call changes the counter, which the check below uses
        // to drop this result.
        int searchId = counter.incrementAndGet();
        long startMillis = System.currentTimeMillis() + CoreUtils.timeOffset;
        long millisPerSecond = 1000;
        // Time is taken with CoreUtils.timeOffset added and truncated to whole seconds.
        int timestampSeconds = (int) (startMillis / millisPerSecond);
        CopyOnWriteArrayList filtered = new CopyOnWriteArrayList<>();
        Catalog.scheduleLoad(Catalog.INSTANCE, null, new MenuAction(15), false, new ProviderSearch(searchId, filtered, keyword), 13);
        // If another search has started since this id was taken, its result is discarded and an
        // empty list returned without any event.
        if (searchId != counter.get()) {
            return EmptyLists.INSTANCE;
        }
        if (reportErrors) {
            int resultCount = filtered.size();
            // Both ends are truncated to seconds before subtracting: a start of 100.9 s and an end
            // of 102.1 s give 2.
            int duration = ((int) ((System.currentTimeMillis() + CoreUtils.timeOffset) / millisPerSecond)) - timestampSeconds;
            HashMap fields = new HashMap<>();
            String[] labels = UnitLabels.labels;
            // Results fall into buckets 0–3 (which also carries the exact count), 4–5, 6–10,
            // 11–20, 21–30, 31–40, 41–50 and above 50; for example 7 results take the 6–10 branch.
            if (resultCount <= 3) {
                fields.put(Closeables.hiddenString(199874893053952L, labels), Closeables.hiddenString(199909252792320L, labels) + resultCount);
            } else if (resultCount <= 5) {
                fields.put(Closeables.hiddenString(199913547759616L, labels), Closeables.hiddenString(199947907497984L, labels));
            } else if (resultCount <= 10) {
                fields.put(Closeables.hiddenString(199965087367168L, labels), Closeables.hiddenString(199999447105536L, labels));
            } else if (resultCount <= 20) {
                fields.put(Closeables.hiddenString(200020921942016L, labels), Closeables.hiddenString(200055281680384L, labels));
            } else if (resultCount <= 30) {
                fields.put(Closeables.hiddenString(200081051484160L, labels), Closeables.hiddenString(200115411222528L, labels));
            } else if (resultCount <= 40) {
                fields.put(Closeables.hiddenString(200141181026304L, labels), Closeables.hiddenString(200175540764672L, labels));
            } else if (resultCount <= 50) {
                fields.put(Closeables.hiddenString(200201310568448L, labels), Closeables.hiddenString(200235670306816L, labels));
            } else {
                fields.put(Closeables.hiddenString(200261440110592L, labels), Closeables.hiddenString(200295799848960L, labels));
            }
            fields.put(Closeables.hiddenString(200312979718144L, labels), Closeables.hiddenString(200347339456512L, labels) + duration);
            fields.put(Closeables.hiddenString(200351634423808L, labels), "ArchiveByName");
            // The field map holds three entries: the count bucket, the duration and a fixed
            // "ArchiveByName" value.
            EventSink.dispatch(Closeables.hiddenString(200373109260288L, labels), fields);
        }
        // The list is presized from the filtered list, and each element is treated as an Epg and
        // wrapped in a new Show.
        List<Show> shows = new ArrayList<>(CollectionUtils.sizeOrDefault(filtered));
        Iterator it = filtered.iterator();
        while (it.hasNext()) {
            shows.add(new Show((Epg) it.next()));
        }

        // ListUtils.toList turns the ArrayList into the result list returned to the caller.
        return ListUtils.toList(shows);
    }
}
