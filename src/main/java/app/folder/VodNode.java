/*
 * A node in the VOD catalogue tree, used both for groups and for playable items. Each node links
 * up through parent and down through a copy-on-write children list, and keeps its title, genres,
 * year, season and episode in a shared Epg info object. Display values such as the icon code and
 * whether the node opens as a list come from its GroupType and from its children. setName fills
 * the title and, for groups, decides the adult flag once. parseTitleTokens splits a raw
 * release-style title into a clean title, a subtitle, a season, an episode and a year.
 */
package app.folder;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.cast.n5_2;

import app.util2.MiscUtils;

import app.core.NodeComparators;

import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.epg2.Epg;
import app.model2.AgeRatings;
import app.model2.GroupType;
import app.playback.CategoryType;
import app.serial.CharUtils;
import app.text.StringChecks;
import app.tree.TreeWalker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tasks.TaskDispatcher;

import player.ListCollector;
import player.StringFormat;

/**
 * Ordering is delegated entirely to NodeComparators, so sorting rules live there, not here.
 */
public final class VodNode implements Comparable<Object> {
    /**
     * Null for a root; groupByGenre and copyWithParent set it, and it is the link that
     * pathSegments, getAncestors and toString follow.
     */
    public VodNode parent;

    public int index;
    /**
     * When set, it replaces the children-based code in getCode for any kind without a fixed code.
     */
    public transient Integer codeOverride;

    public String sourceUrl;
    /**
     * Starts at Long.MAX_VALUE, so a new node has no expiry until a loader sets one.
     */
    public long expiresAt;

    public transient String cachedPath;
    public GroupType kind;
    public Epg info;

    /**
     * Copy-on-write, so the list can be walked while another thread adds or removes entries; each
     * change copies the whole list.
     */
    public final CopyOnWriteArrayList<VodNode> children;
    public boolean expanded;

    public String label;

    public VodNode(VodNode parent, GroupType kind) {
        this.parent = parent;
        this.kind = kind;
        this.info = new Epg();
        this.children = new CopyOnWriteArrayList<>();
        // The Epg object and the children list are created for every node, so info and children
        // are never null after construction.
        this.expiresAt = Long.MAX_VALUE;
    }

    public Integer extraCode;

    /** The id of the playlist (provider) that the node comes from; 0 when none. */
    public int position;

    /**
     * Null until setName decides it for a Group node; VodFieldParser sets it directly from the
     * censored field.
     */
    public Boolean adult;

    public String hint;

    /**
     * Stays null until the first non-blank putAttribute, which keeps nodes without attributes from
     * holding an empty map.
     */
    public HashMap attributes;

    public int order;

    public int rank;

    /** Sort group among siblings: 1 goes first, 2 next, any other value last. */
    public int firstIndex;

    /** The node's place in the provider's own order (breadth-first), for the "prov" sort. */
    public int lastIndex;

    /** Provider data that the node's links are made from (a JSON object text for portals). */
    public String extra;

    /** The background image's address, shown behind the grid in place of the poster. */
    public String background;

    /** The playable sources of a VOD item read from a JSON catalogue, with their addresses filled in. */
    public java.util.List sources;

    /** The group that the node was reached from when it was opened by a link (the catalogue's root). */
    public transient VodNode source;

    /** The title of the provider that the tree was loaded from. */
    public String providerName;

    /** Whether the node was already stored as a VOD shortcut in this session (the favourite menu's add). */
    public final transient Status status = new Status();

    /** The node's shortcut state. */
    public static final class Status {
        /**
         * Volatile, so a value written on one thread is seen by reads on other threads.
         */
        public volatile boolean loaded;
    }

    @Override
    public final int compareTo(Object o) {
        return NodeComparators.compare(this, o);
    }

    /**
     * The copy shares info and attributes with the original, so later edits to either object show
     * through both nodes. Children, adult, hint, order, rank, extra, sources and the other fields
     * not set here keep their constructor defaults.
     */
    public final VodNode copyWithParent(VodNode vodNode) {
        VodNode copy = new VodNode(vodNode, kind);
        copy.info = info;
        copy.position = position;
        copy.index = index;
        copy.codeOverride = codeOverride;
        copy.label = label;
        copy.extraCode = extraCode;
        copy.cachedPath = cachedPath;
        copy.sourceUrl = sourceUrl;
        copy.expiresAt = expiresAt;
        copy.attributes = attributes;
        return copy;
    }

    public final String getAttribute(String key) {
        HashMap map = attributes;
        // Values are read back as String; an absent map or key gives null.
        return map != null ? (String)((Map)map).get(key) : null;
    }

    public final void putAttribute(String key, String value) {
        // A blank value removes the key; no map is created just to remove from it.
        if ((value == null || StringChecks.isBlank(value)) && attributes == null) return;
        if (attributes == null) {
            attributes = new HashMap<String, String>();
        }
        // From here the map exists: a null or blank value removes the key, any other value
        // replaces it, for example ("_bt", "") deletes an earlier "_bt".
        if (!(value != null && !StringChecks.isBlank(value))) {
            HashMap map = attributes;
            ((Map)map).remove(key);
        } else {
            HashMap map = attributes;
            ((Map)map).put(key, value);
        }
    }

    /** The same as setName, under the name that some loaders call. */
    public final void setTitle(String title) {
        setName(title);
    }

    public final void putExtra(String key, String value) {
        // Same rules as putAttribute, so a blank value removes the key.
        putAttribute(key, value);
    }

    /** A node that opens into a list: a folder or a group whose entries are loaded on demand. */
    public final boolean isExpandable() {
        return isBrowsable();
    }

    /** The icon of the node: its code (see getCode). */
    public final int getIcon() {
        return getCode();
    }

    /** The nodes from the top of the tree down to this one. */
    public final ArrayList<VodNode> pathSegments() {
        ArrayList<VodNode> segments = new ArrayList<>();
        for (VodNode node = this; node != null; node = node.parent) {
            // Inserting at the front puts the top of the tree first and this node last; the list
            // always has at least this node.
            segments.add(0, node);
        }
        return segments;
    }

    public final Epg getInfo() {
        return info;
    }

    public final int getCode() {
        GroupType kind = this.kind;
        // These kinds have fixed codes that win over codeOverride and the children count;
        // DeferredGroup and SymlinkGroup share one.
        if (kind == GroupType.Suggest) return 337;
        if (kind == GroupType.DeferredGroup) return 2158;
        if (kind == GroupType.SymlinkGroup) return 2158;
        if (kind == GroupType.All) return 75;
        if (kind == GroupType.Favorite) return 1229;
        if (kind == GroupType.SearchGroup) return 1805;
        if (kind == GroupType.RecentlyAdded) return 1723;
        if (kind == GroupType.Discover) return 455;
        if (kind == GroupType.DiscoverTopRating) return 571;
        if (kind == GroupType.DiscoverRandom) return 1182;
        Integer co = this.codeOverride;
        if (co != null) return co;
        // Without an override, a node with no children gives 559 and one with children gives 817;
        // for example a Group holding three items gives 817.
        return children.isEmpty() ? 559 : 817;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isBrowsable() {
        // Any node with children opens as a list whatever its kind; a childless DeferredGroup
        // still does, since its entries come later.
        if (!children.isEmpty()) {
            return true;
        }
        GroupType kind = this.kind;
        if (kind == GroupType.DeferredGroup) {
            return true;
        }
        // For other childless nodes the GroupType's container flag decides.
        return kind.container;
    }

    public final void setParent(VodNode parent) {
        this.parent = parent;
    }

    public final void setName(String name) {
        info.title = name;
        // The check runs only for Group nodes whose flag is still null; it always ends up true or
        // false, so later renames never recompute it.
        if (kind == GroupType.Group && adult == null) {
            AgeRatings ratings = AgeRatings.RatingRegistry.find(AgeRatings.registry, name);
            // True only when the age-rating registry finds an entry for the name whose category is
            // Adult; no entry gives false.
            adult = ((ratings != null) ? ratings.category : null) == CategoryType.Adult;
        }
    }

    public final LinkedList getAncestors() {
        LinkedList result = new LinkedList();
        // The walk starts at parent, so the node itself is not in the result; TreeWalker and the
        // ListCollector fill the list.
        TreeWalker.anyInChain(parent, new ListCollector(15, result));
        return result;
    }

    public final String getPath() {
        Iterable ancestors = getAncestors();
        ArrayList nodes = new ArrayList(CollectionUtils.collectionSizeOrDefault(ancestors));
        for (Object item : ancestors) {
            final VodNode node = (VodNode)item;
            nodes.add(node.info.title);
        }
        // Ancestor titles, in the order getAncestors gives, are followed by this node's own title
        // and joined with "/"; for ancestors Movies and Drama, a node titled Heat gives
        // Movies/Drama/Heat.
        return ListUtils.joinToString(ListUtils.plus(nodes, info.title), "/", null, null, null, 62);
    }

    @Override
    public final String toString() {
        LinkedList link = new LinkedList();
        TreeWalker.anyInChain(parent, new TaskDispatcher(12, link));
        GroupType kind = this.kind;
        String line = ListUtils.joinToString(link, "/", null, null, null, 62);
        String title = info.title;
        String label = this.label;
        // A node without a label shows its child count instead of the label.
        String extra = label == null ? StringFormat.withSuffix(children.size(), " children") : label;
        return n5_2.k(new StringBuilder("Vod").append(kind).append(" ").append(line).append("/"), title, " - ", extra);
    }

    public final void parseTitleTokens(final Set<String> skipSet) {
        final Epg ch = info;
        // Dots and underscores become spaces first, then hyphens become underscores, so hyphenated
        // words stay joined as one token.
        final String norm = info.title
                .replace('.', ' ')
                .replace('_', ' ')
                .replace('-', '_');
        final StringBuilder sb = new StringBuilder(50);
        final StringBuilder sb2 = new StringBuilder(50);
        ArrayList<String> chunks = new ArrayList<>(5);
        // Only the first chunk is split into words for the title; later chunks are read only for a
        // year below.
        MiscUtils.splitBracketed(norm, chunks);
        ArrayList<String> out1 = new ArrayList<>();
        MiscUtils.splitWords(chunks.get(0), out1);
        Iterator<String> iterator = out1.iterator();
        // idx counts every token, skipped ones included, so "after the title" means any token but
        // the first.
        int idx = -1;
        boolean afterTitle = false;
        while (iterator.hasNext()) {
            idx++;
            String token = iterator.next();
            String checkKey;
            if (token.length() == 0) {
                checkKey = token;
            } else {
                checkKey = token.toLowerCase(Locale.getDefault());
            }
            // The set is checked with a lowercased key, so its entries must be lowercase to match.
            if (skipSet.contains(checkKey)) continue;
            // Tokens of four or five characters ending in a marker letter are candidates for
            // dropping, such as 720p or 1080p.
            if (token.length() >= 4 && token.length() < 6) {
                char c0 = CharUtils.last(token);
                int found = -1;

                for (int i = 0; i < SeriesMarkers.markerChars.length; i++) {
                    if (c0 == SeriesMarkers.markerChars[i]) {
                        found = i;
                        break;
                    }
                }

                if (found >= 0) {
                    // skip tokens made of digits followed by a marker char
                    boolean allDigits = true;
                    String prefix = CharUtils.take(token.length() - 1, token);
                    for (int i = 0; i < prefix.length(); i++) {
                        char ch2 = prefix.charAt(i);
                        // ':' is the character right after '9', so this rejects anything outside
                        // '0' to '9'.
                        if (ch2 < '0' || ch2 >= ':') {
                            allDigits = false;
                            break;
                        }
                    }
                    // A digits-plus-marker token is dropped from both title and subtitle.
                    if (allDigits) continue;
                }
            }
            // A token like S02 sets only the season; the prefix letter is matched in any case.
            if (token.length() == 3 && Character.toLowerCase(token.charAt(0)) == 's'
                    && MiscUtils.isDigit(token.charAt(1)) && MiscUtils.isDigit(token.charAt(2))) {
                ch.season = MiscUtils.parseIntOrDefault(0, token.substring(1, token.length()));
                // A season or episode marker after the first token sends later words to the
                // subtitle, provided some title words were already collected.
                afterTitle = idx > 0;
            } else if (token.length() == 3 && Character.toLowerCase(token.charAt(0)) == 'e'
                    && MiscUtils.isDigit(token.charAt(1)) && MiscUtils.isDigit(token.charAt(2))) {
                ch.episode = MiscUtils.parseIntOrDefault(0, token.substring(1, token.length()));
                afterTitle = idx > 0;
            } else if (token.length() == 6
                    && Character.toLowerCase(token.charAt(0)) == 's'
                    && Character.toLowerCase(token.charAt(3)) == 'e'
                    && MiscUtils.isDigit(token.charAt(1)) && MiscUtils.isDigit(token.charAt(4))) {
                // For S01E05 this gives season 1 and episode 5; only the first digit of each pair
                // is checked, and a non-digit second character makes that part parse as 0.
                ch.season = MiscUtils.parseIntOrDefault(0, token.substring(1, 3));
                ch.episode = MiscUtils.parseIntOrDefault(0, token.substring(4, 6));
                afterTitle = idx > 0;
            } else if (token.length() == 9
                    && token.charAt(0) == 's'
                    && token.charAt(3) == 'e'
                    && token.charAt(6) == 'e'
                    && MiscUtils.isDigit(token.charAt(1)) && MiscUtils.isDigit(token.charAt(2))
                    && MiscUtils.isDigit(token.charAt(4)) && MiscUtils.isDigit(token.charAt(5))
                    && MiscUtils.isDigit(token.charAt(7)) && MiscUtils.isDigit(token.charAt(8))) {
                // This form is matched in lowercase only, for example s01e05e06 gives season 1 and
                // episode 5.
                ch.season = MiscUtils.parseIntOrDefault(0, token.substring(1, 3));
                ch.episode = MiscUtils.parseIntOrDefault(0, token.substring(4, 6));
                // The text from the first 'e' on, e05e06 in that example, is passed to m5_2.i with
                // the current subtitle, and the result becomes the subtitle.
                ch.subtitle = m5_2.i(ch.subtitle, token.substring(3));
                afterTitle = idx > 0;
            } else {
                // A year is taken only once some title text exists, so a title that starts with
                // 1984 keeps it as a word.
                if (idx > 0 && sb.length() > 0
                        && token.length() == 4 && MiscUtils.isDigitsOnly(token)) {
                    int year = MiscUtils.parseIntOrDefault(0, token);
                    int curYear = Calendar.getInstance().get(Calendar.YEAR);
                    // The accepted range runs from 1950 to the current calendar year; 1900 or a
                    // future year stays in the text as a word.
                    if (year >= 1950 && year <= curYear) {
                        ch.status = year;
                        continue;
                    }
                }
                // Tokens Show, Name, S01E02 and Pilot give title "Show Name", season 1, episode 2
                // and subtitle "Pilot".
                if (sb.length() > 0 && afterTitle) {
                    if (sb2.length() > 0) sb2.append(' ');
                    sb2.append(token);
                } else {
                    if (sb.length() > 0) sb.append(' ');
                    sb.append(token);
                }
            }
        }

        // Bracketed chunks are checked only for a four-digit year; a later one overwrites any year
        // found in the title words.
        int total = chunks.size();
        for (int i = 1; i < total; i++) {
            String token = chunks.get(i);
            if (token.length() == 4 && MiscUtils.isDigitsOnly(token)) {
                int year = MiscUtils.parseIntOrDefault(0, token);
                int curYear = Calendar.getInstance().get(Calendar.YEAR);
                if (year >= 1950 && year <= curYear) {
                    ch.status = year;
                }
            }
        }

        // The title is always replaced, so a name made only of skipped or marker tokens ends up
        // empty.
        ch.title = sb.toString();
        // An existing subtitle, such as one set by the nine-character form, is overwritten only
        // when subtitle words were collected.
        if (sb2.length() > 0) {
            ch.subtitle = sb2.toString();
        }
    }

}
