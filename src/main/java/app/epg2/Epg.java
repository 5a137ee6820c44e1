/*
 * Holds one guide or catalogue programme as public mutable fields: its time span, identity,
 * episode numbering, people, ratings, artwork and VOD details. Nullable list fields and the
 * description are read through getters that substitute a fallback for null, and EpgSerializer
 * writes through those same getters. The label methods build display text from season, episode,
 * part and subtitle, treating values of zero or below as absent. The static helpers copy an entry
 * with shifted times or combine string lists, and they never modify the lists passed in.
 */
package app.epg2;

import player.StringFormat;

import com.google.android.gms.internal.cast.n5_2;

import db.k_2;
import db.l_2;

import ia.i;
import ia.q_2;
import app.collections.EmptyLists;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core2.Timeout;

public final class Epg {
    /**
     * Start and end are instants in milliseconds. The serializer stores them as whole seconds, and
     * toString divides their difference by 60000 to get minutes.
     */
    public long startTime;
    public long endTime;
    public String key;
    public String title = "";
    public String description;
    /**
     * For season, episode and part, 0 means unset: isEmpty checks for exactly 0, while the label
     * builders require values above 0.
     */
    public int status;
    public int season;
    public int episode;
    public int part;
    public String subtitle;
    public int ageRating;
    public String ratingLabel;
    public double rating;
    public int duration;
    public List<String> cast;
    public List<String> directors;
    public List<String> crew;
    public List<String> genres;
    public String image;
    public String thumbnail;
    public String tmdbId;
    public String imdbId;
    public List<String> countries;
    /** When the item was added to the provider's library, in epoch seconds. */
    public int added;
    /** Year of production; 0 when unknown. */
    public int year;
    /** The languages that the programme is broadcast in, as the guide source names them. */
    public List<String> languages;
    /** The VOD catalogue's extra details: update time, item number, length, release date. */
    public long timestamp;
    public int number;
    public long durationMs;
    public int releaseDate;
    /** Episode count of a series, and its channel logo where the catalogue gives one. */
    public int episodes;
    public String logoUrl;

    public final String getTitle() {
        return this.title;
    }

    /** The programme's key (its item id). */
    public final String getKey() {
        return this.key;
    }

    /** The title, under the form that the search results menu calls. */
    public final String title() {
        return this.title;
    }

    /**
     * The key defaults to the placeholder "_" and the title to "". readEvent overwrites both.
     */
    public Epg() {
        this.key = "_";
    }

    public Epg(int status, long startTime, long endTime, String key, String title, String description) {
        // The three-argument constructor sets the span and key first; the remaining fields are
        // filled in afterwards.
        this(startTime, endTime, key);
        this.title = title;
        this.description = description;
        this.status = status;
    }

    public Epg(long startTime, long endTime, String key) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.key = key;
    }

    /**
     * Flag bit 1 ignores newKey and keeps epg's key; bit 2 ignores shift, so times stay unchanged.
     * For example, flags 0 with a one-hour shift adds 3,600,000 ms to both start and end, which
     * keeps the length. Lists come through the getters, so the copy holds the same list objects,
     * or EmptyLists.e where the source field was null. A null description becomes "". Duration,
     * ids, countries, year, languages and the VOD fields are not copied.
     */
    public static Epg copyShifted(Epg epg, String newKey, Timeout shift, int flags) {
        String key = newKey;
        Timeout delta = shift;
        if ((flags & 1) != 0) key = null;
        if ((flags & 2) != 0) delta = null;
        long shiftMillis = delta != null ? delta.millis : 0L;
        Epg copy = new Epg(epg.startTime + shiftMillis, epg.endTime + shiftMillis,
                key != null ? key : epg.key);
        copy.title = epg.title;
        copy.description = epg.getDescription();
        copy.genres = epg.getGenres();
        copy.cast = epg.getCast();
        copy.directors = epg.getDirectors();
        copy.status = epg.status;
        copy.season = epg.season;
        copy.episode = epg.episode;
        copy.subtitle = epg.subtitle;
        copy.part = epg.part;
        copy.crew = epg.getCrew();
        copy.ageRating = epg.ageRating;
        copy.ratingLabel = epg.ratingLabel;
        copy.rating = epg.rating;
        copy.image = epg.image;
        copy.thumbnail = epg.thumbnail;
        return copy;
    }

    /**
     * Returns null when there is nothing to add, either because incoming is null or empty or
     * because existing already contains all of it. It returns incoming itself when existing is
     * null or empty. Otherwise it builds a new list: existing first, then the incoming items that
     * existing lacks. For example, [a, b] and [b, c] give [a, b, c].
     */
    public static List mergeLists(List existing, List incoming) {
        if (incoming == null || incoming.isEmpty()) return null;
        if (existing == null || existing.isEmpty()) return incoming;
        if (existing.containsAll(incoming)) return null;
        List merged = new ArrayList(existing.size() + incoming.size());
        merged.addAll(existing);
        List toAdd = new ArrayList();
        for (Object item : incoming) {
            if (!merged.contains((String) item)) toAdd.add(item);
        }
        merged.addAll(toAdd);
        return merged;
    }

    /**
     * A null or empty list gives a one-element singletonList. If k_2.X matches any element against
     * str, the same list is returned. Otherwise str is appended to a new ArrayList copy, and the
     * argument is left untouched.
     */
    public static List appendUnique(String str, List list) {
        if (list == null || list.isEmpty()) return Collections.singletonList(str);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (k_2.X((String) it.next(), str)) return list;
        }
        List result = new ArrayList(list);
        result.add(str);
        return result;
    }

    public final String getDescription() {
        String desc = this.description;
        return desc == null ? "" : desc;
    }

    public final List<String> getGenres() {
        List genres = this.genres;
        // EmptyLists.e stands in for a null field. The other list getters below follow the same
        // pattern.
        return genres == null ? EmptyLists.e : genres;
    }

    public final String getEpisodeLabel() {
        String sub = this.subtitle;
        String ep;

        int s = this.season;
        int e = this.episode;
        int p = this.part;

        // Branches run from most to least specific. A season without an episode produces no code,
        // and so does a part without an episode. For example, season 2, episode 5, part 1 gives
        // "S2 E5 [1]".
        if (s > 0 && e > 0 && p > 0) {
            ep = "S" + s + " E" + e + " [" + p + "]";
        } else if (e > 0 && p > 0) {
            ep = "E" + e + " [" + p + "]";
        } else if (s > 0 && e > 0) {
            ep = n5_2.j("S", s, e, " E");
        } else if (e > 0) {
            ep = "E" + e;
        } else {
            ep = null;
        }
        boolean hasEpisode = ep != null;

        // With both a code and a subtitle, the subtitle follows a dash, e.g. "S2 E5 [1] — Pilot".
        // A subtitle alone is returned as is, and with neither present the result is "".
        if (sub != null && hasEpisode) {
            return ep + " — " + sub;
        }
        if (sub == null) {
            return hasEpisode ? ep : "";
        }
        return sub;
    }

    public final String getDisplayTitle() {
        // When the episode label is empty, the bare title is returned. A subtitle selects the dash
        // separator; otherwise two spaces are used, so title "News" with episode 3 becomes "News
        // E3".
        String label = StringFormat.emptyToNull(getEpisodeLabel());
        if (label == null) return this.title;
        String sub = this.subtitle;
        if (sub != null) {
            return this.title + " — " + label;
        }
        return this.title + "  " + label;
    }

    public final String getEpisodeCode() {
        int s = this.season;
        int e = this.episode;
        int p = this.part;

        // These branches mirror getEpisodeLabel, but a part is written as " P" + number instead of
        // in brackets. The subtitle is only a fallback for when there is no episode.
        if (s > 0 && e > 0 && p > 0) {
            return "S" + s + " E" + e + " P" + p;
        }
        if (e > 0 && p > 0) {
            return n5_2.j("E", e, p, " P");
        }
        if (s > 0 && e > 0) {
            return n5_2.j("S", s, e, " E");
        }
        if (e > 0) {
            return "E" + e;
        }
        String sub = this.subtitle;
        // A subtitle that is null or passes the l_2.m0 check gives "".
        return (sub == null || l_2.m0(sub)) ? "" : this.subtitle;
    }

    public final List<String> getCountries() {
        List countries = this.countries;
        return countries == null ? EmptyLists.e : countries;
    }

    public final List<String> getCast() {
        List cast = this.cast;
        return cast == null ? EmptyLists.e : cast;
    }

    public final List<String> getDirectors() {
        List directors = this.directors;
        return directors == null ? EmptyLists.e : directors;
    }

    public final List<String> getCrew() {
        List crew = this.crew;
        return crew == null ? EmptyLists.e : crew;
    }

    // The genres under the name that the description view reads.
    public final List<String> getCategories() {
        return getGenres();
    }

    // A VOD entry's id is its key; its tags and groups are its genres.
    public final String getId() {
        return this.key;
    }

    public final List<String> getTags() {
        return getGenres();
    }

    /** A playable entry: it carries an episode number, part or subtitle. */
    public final boolean isMedia() {
        return !isEmpty();
    }

    /** The title with the episode code, so that an entry named like its folder can be told apart. */
    public final String getFullTitle() {
        String code = getEpisodeCode();
        // For example, title "Show" with episode 4 gives "Show E4". With no code, only the title
        // is returned.
        return code.length() == 0 ? this.title : this.title + " " + code;
    }

    public final boolean isEmpty() {
        // Negative numbers count as non-empty here, even though the label builders ignore them.
        return this.subtitle == null && this.season == 0 && this.episode == 0 && this.part == 0;
    }

    public final void setCast(List<String> list) {
        this.cast = list;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setDirectors(List<String> list) {
        this.directors = list;
    }

    public final int getEpisode() {
        return this.episode;
    }

    public final void setEpisode(int episode) {
        this.episode = episode;
    }

    public final void setEndTime(long time) {
        this.endTime = time;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public final String toString() {
        // The episode part is omitted when isEmpty is true; otherwise it is rendered as
        // season.episode.part, then the subtitle.
        String s = this.isEmpty() ? null : (this.season + "." + this.episode + "." + this.part) + " - " + this.subtitle;
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm", Locale.getDefault());
        long start = this.startTime;
        long end = this.endTime;
        String id = this.title;
        // The length uses the absolute difference, truncated to whole minutes. For example, 10:00
        // to 11:30 gives "+90m".
        String duration = sdf.format(Long.valueOf(start)) + "+" + ((int) (Math.abs(end - start) / 60000L)) + "m";
        String joined = q_2.a0(i.l0(new String[]{id, s, duration}), "; ", null, null, null, 62);
        return "Epg(" + joined + ")";
    }
}
