package app.channels;

import java.util.List;
import java.util.Map;

/**
 * The VOD catalogue of one kind as browse rows read it: every show, and the shows bucketed by
 * genre, by year, by age rating and by country.
 */
public final class StructureIndex {
    public final List all;
    public final Map categories;
    public final Map years;
    public final Map ages;
    public final Map countries;

    public StructureIndex(List all, Map categories, Map years, Map ages, Map countries) {
        this.all = all;
        this.categories = categories;
        this.years = years;
        this.ages = ages;
        this.countries = countries;
    }
}
