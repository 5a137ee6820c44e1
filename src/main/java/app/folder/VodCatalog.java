/*
 * Builds the VOD catalogue's two root nodes for movies and series, and turns catalogue data into
 * node metadata. The constructor names and tags both roots. applyInfo copies one parsed VodInfoDto
 * into a node's Epg info, and splitCommaList splits its comma-separated text fields. groupByGenre
 * rebuilds a node's child list as one group per genre. prepare runs FolderUtils over a root's
 * children before the tree is shown. The nested classes are plain field holders for catalogue
 * data.
 */
package app.folder;

import appnovatica.tv.R;

import app.serial.StringUtils;

import app.collections.ListUtils;
import app.epg2.Epg;
import app.model2.GroupType;
import app.text.NumberParser;
import app.text.StringChecks;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VOD catalog with separate roots for movies and series.
 */
public final class VodCatalog {

    /** Root of the movies subtree. */
    public final VodNode rootMovies = new VodNode(null, GroupType.Group);

    /** Root of the series subtree. */
    public final VodNode rootSeries = new VodNode(null, GroupType.Group);

    /**
     * Groups reachable by name; extraRoots below refers to this same map, so an entry added
     * through either name is visible through both.
     */
    public final HashMap<String, VodNode> groupsByName = new HashMap<>();

    /** The names that the remote catalogue loader reads the two roots and the other groups by. */
    public final VodNode primaryRoot = this.rootMovies;
    /**
     * The alias fields hold the same node and map objects as the fields above; they add no copies
     * or state of their own.
     */
    public final VodNode secondaryRoot = this.rootSeries;
    public final HashMap<String, VodNode> extraRoots = this.groupsByName;

    /** Numbers a root's subtree and hands its flags down before it is shown. */
    public static void prepare(VodNode root) {
        FolderUtils.assignOrder(root.children);
        FolderUtils.propagateFlags(root.children);
    }

    public VodCatalog() {
        // Both roots are Group nodes whose adult flag is still null, so setName also runs its
        // one-time age-rating lookup on the folder name.
        rootMovies.setName(FolderUtils.getMoviesFolderName());
        rootMovies.putAttribute("_bt", "root_vod");
        // A fixed code overrides getCode's children check for a Group node, so the root reports
        // the same code before and after its children are loaded; this one matches what an empty
        // node would report.
        rootMovies.codeOverride = 559;

            rootSeries.setName(FolderUtils.getSeriesFolderName());
            rootSeries.putAttribute("_bt", "root_series");
            // The series root gets the code that getCode gives a node with children, whether or
            // not it has any yet.
            rootSeries.codeOverride = 817;

    }

    public static final class IndexedValue {
        public String key;
        public int index;
        public Object value;
    }

    public static final class TaggedValue {
        public String tag;
        public int index;
        public Object value;
    }

    public static final class TextHolder {
        public String text = "";
    }

    public static final class VodInfoDto {
        /**
         * applyInfo reads cover, genres, description, actors, director, country, year, sortOrder,
         * minutes, ageLimit and rating; the other fields are not read there.
         */
        public String cover;
        public Object genres;
        public String description;
        public String actors;
        public String director;
        public String country;
        public Integer sortOrder;
        public String year;
        public String ageLimit;
        public String minutes;
        public String rating;
        public String altName;
        public String title;
        public boolean flag;
        public Object tags;
        public Object extra;
        // Fields read by the VOD info parser (DispatchingFunction) under the source's own names.
        public String poster;
        public String age;
        public String name;
        public String time;
        public String category;
        public int added;
        public boolean adult;
        public List files;
        public List seasons;
    }

    /** A category label of a catalogue item, as the catalogue lists it. */
    public static final class VodCategory {
        public String text;
    }

    /** A genre group of a catalogue item: the group node's name. */
    public static final class VodCategoryGroup {
        public String name = "";
    }

    /** One episode of a series as the catalogue lists it: its number, title and categories. */
    public static final class EpisodeDto {
        public String key;
        public int index;
        public Object value;
    }

    /**
     * applyInfo reads each element of VodInfoDto.genres as this type, so that collection must hold
     * only NamedItem objects or the cast fails.
     */
    public static final class NamedItem {
        public String name = "";
    }

    /** Copies the parsed fields of [dto] into [node]. */
    public static void applyInfo(VodNode node, VodInfoDto dto) {
        // The cover text is stored as the info's ratingLabel; a blank cover becomes null.
        node.info.ratingLabel = StringUtils.nullIfBlank(dto.cover);
        List genres = null;
        if (dto.genres != null) {
            ArrayList<String> names = new ArrayList<>();
            // Blank genre names are dropped and repeats removed, so a null genres field gives null
            // while an all-blank list gives an empty list.
            for (Object item : (Iterable<?>) dto.genres) {
                String name = StringUtils.nullIfBlank(((NamedItem) item).name);
                if (name != null) {
                    names.add(name);
                }
            }
            genres = ListUtils.distinct(names);
        }
        node.info.genres = genres;
        node.info.description = StringUtils.nullIfBlank(dto.description);
        // Country goes into the crew field; each of these three gets null when its source is
        // blank.
        node.info.cast    = splitCommaList(dto.actors);
        node.info.directors = splitCommaList(dto.director);
        node.info.crew    = splitCommaList(dto.country);

        String yearStr = StringUtils.nullIfBlank(dto.year);
        // The year is stored in status; a missing or non-numeric year gives 0, so "1999" gives
        // 1999 and "n/a" gives 0.
        node.info.status = (yearStr != null) ?
                ((Integer)NumberParser.toIntOrNull(10, yearStr)) != null ? ((Integer)NumberParser.toIntOrNull(10, yearStr)) : 0 : 0;
        Integer sort = dto.sortOrder;
        // sortOrder is stored as the info's duration, with 0 when it is absent.
        node.info.duration = (sort != null) ? sort : 0;
        String minutesStr = StringUtils.nullIfBlank(dto.minutes);
        int minutes = (minutesStr != null) ?
                ((Integer)NumberParser.toIntOrNull(10, minutesStr)) != null ? ((Integer)NumberParser.toIntOrNull(10, minutesStr)) : 0 : 0;
        // Minutes become milliseconds in endTime, for example "95" gives 95 * 60000 = 5700000; a
        // missing or non-numeric value gives 0.
        node.info.endTime = minutes * 60_000L;
        String ageStr = StringUtils.nullIfBlank(dto.ageLimit);
        if (ageStr != null) {
            // Only the text before a '+' is parsed, so an age limit written as 16+ gives 16; text
            // that still is not a number gives 0.
            String clean = StringChecks.substringBefore('+', ageStr, ageStr);
            int age = (clean != null) ?
                    ((Integer)NumberParser.toIntOrNull(10, clean)) != null ? ((Integer)NumberParser.toIntOrNull(10, clean)) : 0 : 0;
            node.info.ageRating = age;
        } else {
            node.info.ageRating = 0;
        }
        String ratingStr = StringUtils.nullIfBlank(dto.rating);
        // The rating is parsed as a double, so "7.5" gives 7.5; a missing or non-numeric rating
        // gives 0.0.
        node.info.rating = (ratingStr != null) ?
                ((Double)NumberParser.toDoubleOrNull(ratingStr)) != null ? ((Double)NumberParser.toDoubleOrNull(ratingStr)) : 0.0 : 0.0;
    }

    /** Splits a comma separated value into its non-blank parts; a blank value gives null. */
    private static List splitCommaList(String value) {
        // Returns null rather than an empty list when the whole value is blank.
        String text = StringUtils.nullIfBlank(value);
        if (text == null) {
            return null;
        }
        ArrayList<String> parts = new ArrayList<>();
        // Each comma-separated part is kept only if it is not blank, and duplicates are removed
        // after the split, so "a,,a" gives one entry.
        for (String part : (Iterable<String>) StringChecks.splitByChars(text, new char[]{','}, 6)) {
            String trimmed = StringUtils.nullIfBlank(part);
            if (trimmed != null) {
                parts.add(trimmed);
            }
        }
        return ListUtils.distinct(parts);
    }

    /**
     * Replaces parent's children with one Group node per genre, in the order each genre is first
     * met; each item is listed under every genre it names. An item with no genres, or an empty
     * genre list, goes under the app's default-genre label. Does nothing when parent has no
     * children.
     */
    public static void groupByGenre(final VodNode parent) {
        final CopyOnWriteArrayList<VodNode> kids = parent.children;
        List<VodNode> children;
        if (((CopyOnWriteArrayList)kids).size() > 0) {
            children = kids;
        } else {
            children = null;
        }
        // An empty child list leaves the parent untouched instead of clearing it.
        if (children == null) return;

        // Snapshot the children before the list is cleared and refilled with genre groups.
        final Iterable<VodNode> snapshot = (Iterable<VodNode>) ListUtils.toList(children);
        // Keys are lowercased genre names, so "Drama" and "drama" share one group; the group keeps
        // the spelling it was first created with.
        final LinkedHashMap<String, VodNode> genreMap = new LinkedHashMap<>();
        // Clearing here is safe because the loop below walks the snapshot, not the live list it
        // refills.
        kids.clear();

        for (VodNode child : snapshot) {
            final Epg ch = child.getInfo();
            Collection genres = ch.getGenres();
            if (genres != null) {
                if (genres.isEmpty()) genres = null;
                if (genres == null) {
                    BaseApplication instance2 = BaseApplication.instance;
                    // An empty genre list is handled like a missing one and falls back to the
                    // single default label.
                    genres = Collections.singletonList(BaseApplication.AppAccess.get().getString(R.string.by_default));
                }
            } else {
                BaseApplication instance = BaseApplication.instance;
                genres = Collections.singletonList(BaseApplication.AppAccess.get().getString(R.string.by_default));
            }

            int pos = 0;
            // pos counts the genres of the current item, so only its first genre is treated
            // differently.
            for (Object rawGenre : ListUtils.toList(genres)) {
                int next = pos + 1;
                final String genreName = (String)rawGenre;
                // Lowercasing uses the device's default locale, so grouping of non-ASCII names
                // follows that locale's case rules.
                final String key = (genreName.length() == 0) ? genreName : genreName.toLowerCase(Locale.getDefault());
                final String keyFinal = key;
                VodNode genreNode = genreMap.get(keyFinal);
                if (genreNode == null) {
                    genreNode = new VodNode(parent, GroupType.Group);
                    // A new genre group is appended to the parent at once, so groups appear in
                    // first-seen order.
                    kids.add(genreNode);
                    genreNode.setName(genreName);
                    genreMap.put(keyFinal, genreNode);
                }

                // The item itself moves only under its first genre, since a node has one parent
                // field; for example genres [Drama, Comedy] put the node under Drama.
                if (pos == 0) {
                    child.setParent(genreNode);
                    genreNode.children.add(child);
                } else {
                    // For every later genre, FolderUtils.copyTree is called with that genre group
                    // and the item, instead of moving the node a second time.
                    FolderUtils.copyTree(genreNode, child);
                }
                pos = next;
            }
        }
    }

}
