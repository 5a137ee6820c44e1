/*
 * Per-record visitor for a search over Epg items that adds records whose title passes c0 against
 * the query to a shared result list. It returns a code that tells the caller whether to go on. The
 * generation check lets a newer search, which changes requestCounter, stop an older one.
 */
package app.core;

import app.epg2.Epg;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Function1 {

    public final int generation;
    public final CopyOnWriteArrayList results;
    public final String query;

    public FilterPredicate(final int generation, final CopyOnWriteArrayList results, final String query) {
        super();
        this.generation = generation;
        this.results = results;
        this.query = query;
    }

    @Override
    public final Object invoke(Object epgItem) {
        Epg record = (Epg) epgItem;
        int current = SearchUtils.requestCounter.get();
        // 2 is returned when the generation is stale or 100 results are already held; otherwise 1,
        // whether or not the title matched.
        if (this.generation != current) return 2;
        CopyOnWriteArrayList accum = this.results;
        if (accum.size() >= 100) return 2;
        if (!db.l_2.c0(record.title, this.query, true)) return 1;
        accum.add(record);
        return 1;
    }

}
