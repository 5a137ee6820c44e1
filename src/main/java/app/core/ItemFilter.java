/*
 * A per-programme callback used while a search runs: given an Epg entry, it checks that its search
 * is still current, grades how well the title or subtitle match the terms, and decides whether to
 * add a Show to the shared filtered list. It returns 2 when the search is outdated or a whole-word
 * match is refused by the predicate, and 1 in every other case. Whole-word matches go to the
 * predicate and are never added here; partial matches, and extra-field matches when allowed, are
 * added.
 */
package app.core;

import app.epg2.Epg;
import app.functions.Callback;
import app.model2.Show;
import app.tasks2.ItemCollector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ItemFilter implements Callback {
    public final int $searchId;
    public final List $terms;
    public final ItemCollector $predicate;
    public final CopyOnWriteArrayList $filtered;
    public final boolean $includeExtras;

    public ItemFilter(int i, List list, ItemCollector itemCollector, CopyOnWriteArrayList copyOnWriteArrayList, boolean z) {
        $searchId = i;
        $terms = list;
        $predicate = itemCollector;
        $filtered = copyOnWriteArrayList;
        $includeExtras = z;
    }

    @Override
    public final Object invoke(Object o) {
        Epg epg = (Epg) o;
        Object show;
        // Compared with SearchUtils.resultCounter; once that counter moves past this search's id,
        // every further entry returns 2 without being looked at.
        if (this.$searchId != SearchUtils.resultCounter.get()) {
            return Integer.valueOf(2);
        }
        // The larger level wins, so a partial match (2) in one field outranks a whole-word match
        // (1) in the other: a whole-word title with a partial subtitle is added directly instead
        // of going to the predicate.
        int max = Math.max(SearchUtils.matchLevel(epg.title, this.$terms), SearchUtils.matchLevel(epg.subtitle, this.$terms));
        if (max == 1) {
            show = new Show(epg);
            if ((Boolean) this.$predicate.invoke(show)) {
                return Integer.valueOf(1);
            }
            return Integer.valueOf(2);
        } else if (max == 2) {
            show = new Show(epg);
        } else if (this.$includeExtras && SearchUtils.matchesAnyField(this.$terms, epg)) {
            show = new Show(epg);
        } else {
            return Integer.valueOf(1);
        }
        // The shared list is a CopyOnWriteArrayList, so adds here do not disturb readers iterating
        // it on other threads.
        this.$filtered.add(show);
        return Integer.valueOf(1);
    }
}
