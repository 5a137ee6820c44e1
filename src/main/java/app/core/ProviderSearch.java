package app.core;

import app.epg2.Epg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The programme sink of an archive search by name: keeps each programme whose title holds every
 * word of the keyword, or whose other fields (cast, directors, crew) hold one of them. Answers 2,
 * which stops the walk, once a newer search has started; else 1.
 */
public final class ProviderSearch implements app.functions.Callback<Epg, Integer> {
    public final int searchId;
    public final Collection<Epg> results;
    public final List<String> terms;

    public ProviderSearch(int searchId, Collection results, String keyword) {
        this.searchId = searchId;
        this.results = results;
        ArrayList<String> words = new ArrayList<>();
        for (String word : (keyword != null ? keyword : "").toLowerCase(Locale.getDefault()).split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        this.terms = words;
    }

    @Override
    public final Integer invoke(Epg epg) {
        if (SearchUtils.activeCounter.get() != this.searchId) {
            return 2;
        }
        if (!this.terms.isEmpty() && (SearchUtils.matchesAll(epg.title, this.terms) || SearchUtils.matchesAnyField(this.terms, epg))) {
            this.results.add(epg);
        }
        return 1;
    }
}
