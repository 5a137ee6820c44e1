/*
 * Consumes a playlist one line at a time and sorts its media entries into a movie tree and a
 * series tree. Tag lines starting with '#' are parsed into the shared attributes map, and the next
 * line ending in a configured extension consumes those attributes. That entry is classified as
 * movie or series and placed under a group named by its group tag; series entries also go under a
 * per-series node. It is then added as a Show node. The map is cleared after every media line that
 * has a title, so one entry's tags do not leak into the next.
 */
package app.folder;

import app.channels.Closeables;
import app.collections.ListUtils;
import app.core3.SubtitleParser;
import app.core3.TagParser;
import app.functions.Callback;
import app.iptv.MediaConfig;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.GroupType;
import app.util.ObjectUtils;
import app.serial.StringUtils;
import app.text.NumberParser;
import app.text.StringChecks;
import app.units.UnitLabels;
import app.util2.MiscUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaylistLineParser implements Callback {
    /**
     * Tags gathered from '#' lines since the last consumed media line, keyed by TagKey with string
     * values.
     */
    public final EnumMap attributes;
    /**
     * Word buffer reused across lines when titles are split into season and episode tokens.
     */
    public final ArrayList episodeTokens;
    public final SubtitleParser idAssigner;
    public final VodNode seriesRoot;
    /**
     * Roots owned by the caller; movie and series groups are created under them, and the caller
     * reads the result from their children.
     */
    public final VodNode vodRoot;

    public PlaylistLineParser(TagParser tagParser, EnumMap attributes, VodNode vodNode, VodNode vodNode2, ArrayList arrayList, SubtitleParser idAssigner) {
        this.attributes = attributes;
        this.vodRoot = vodNode;
        this.seriesRoot = vodNode2;
        this.episodeTokens = arrayList;
        this.idAssigner = idAssigner;
    }

    @Override
    public final Object invoke(Object obj) {
        CopyOnWriteArrayList<VodNode> vodGroups = this.vodRoot.children;
        CopyOnWriteArrayList<VodNode> seriesGroups = this.seriesRoot.children;
        String line = (String) obj;
        // Blank lines are ignored and leave pending tags in place.
        if (StringChecks.isBlank(line)) {
            return Unit.INSTANCE;
        }
        // A tag line only adds to the attributes; the entry it describes comes on a later line.
        if (line.charAt(0) == '#') {
            TagParser.parseTagLine(line, this.attributes);
            return Unit.INSTANCE;
        }
        List<String> suffixes = MediaConfig.extensions;
        // With an empty extension list no line is accepted as media, and pending attributes are
        // kept.
        if (suffixes != null && suffixes.isEmpty()) {
            return Unit.INSTANCE;
        }
        Iterator<String> it = suffixes.iterator();
        while (it.hasNext()) {
            // The first matching extension decides; every path inside this branch returns, so
            // later extensions are not checked.
            if (StringChecks.endsWith(line, it.next(), false)) {
                TagParser.TagKey titleKey = TagParser.TagKey.TITLE;
                CharSequence charSequence = (CharSequence) this.attributes.get(titleKey);
                // An entry without a usable title is dropped, and its attributes stay in the map
                // for the next media line.
                if (charSequence == null || StringChecks.isBlank(charSequence)) {
                    return Unit.INSTANCE;
                }
                // first: movie entry, second: series entry
                Pair pair = null;
                // The URL path is checked before any tag, so a line containing "/series/" is a
                // series even if its type tag says movie.
                if (StringChecks.contains(line, "/movie/", false)) {
                    pair = new Pair(Boolean.TRUE, Boolean.FALSE);
                } else if (StringChecks.contains(line, "/movies/", false)) {
                    pair = new Pair(Boolean.TRUE, Boolean.FALSE);
                } else if (StringChecks.contains(line, "/series/", false)) {
                    pair = new Pair(Boolean.FALSE, Boolean.TRUE);
                }
                if (pair == null) {
                    // Without a path hint, the type tag decides. With neither, the text after the
                    // last '.' of the part after the last separator is lowercased in the default
                    // locale and looked up in VIDEO_EXTENSIONS, and it marks a movie only when
                    // found.
                    TagParser.TagKey typeKey = TagParser.TagKey.TYPE;
                    if (ObjectUtils.areEqual(this.attributes.get(typeKey), "movie")) {
                        pair = new Pair(Boolean.TRUE, Boolean.FALSE);
                    } else if (ObjectUtils.areEqual(this.attributes.get(typeKey), "series")) {
                        pair = new Pair(Boolean.FALSE, Boolean.TRUE);
                    } else if (ObjectUtils.areEqual(this.attributes.get(typeKey), "series")) {
                        pair = new Pair(Boolean.FALSE, Boolean.TRUE);
                    } else {
                        Set set = MediaConfig.VIDEO_EXTENSIONS;
                        String[] labels = UnitLabels.labels;
                        String lastPart = StringChecks.substringAfterLast(line, Closeables.hiddenString(12214886989824L, labels));
                        String extension = null;
                        if (lastPart != null) {
                            extension = StringChecks.afterLastOrDefault('.', lastPart, lastPart);
                            if (extension != null && extension.length() != 0) {
                                Locale locale = Locale.getDefault();
                                Closeables.hiddenString(12223476924416L, labels);
                                extension = extension.toLowerCase(locale);
                                Closeables.hiddenString(12292196401152L, labels);
                            }
                        }
                        Boolean isMovie = ListUtils.contains(set, extension);
                        pair = new Pair(isMovie, Boolean.FALSE);
                    }
                }
                boolean isMovie = (Boolean) pair.first;
                boolean isSeries = (Boolean) pair.second;
                if (isMovie || isSeries) {
                    // Only the presence of the adult tag matters, not its value.
                    boolean adult = this.attributes.get(TagParser.TagKey.ADULT) != null;
                    String groupName = StringUtils.nullIfBlank((String) this.attributes.get(TagParser.TagKey.GROUP));
                    String rating = StringUtils.nullIfBlank((String) this.attributes.get(TagParser.TagKey.RATING));
                    String title = StringChecks.trim((String) this.attributes.get(titleKey)).toString();
                    // Drops a leading "|XX|" tag from the title
                    if (StringChecks.startsWith(title, '|') && title.length() > 5 && title.charAt(3) == '|') {
                        title = StringChecks.trim(title.substring(4)).toString();
                    }
                    // Target parent for the entry: movies default to the movie root and series to
                    // the series root, and a group tag redirects either one into a named child
                    // group.
                    VodNode vodNode6 = this.vodRoot;
                    if (groupName != null) {
                        if (isMovie) {
                            VodNode group = null;
                            // Groups are matched by exact title. The adult flag is set only when a
                            // group is created, so a later adult entry does not mark an existing
                            // group.
                            for (VodNode child : vodGroups) {
                                if (ObjectUtils.areEqual(child.info.title, groupName)) {
                                    group = child;
                                    break;
                                }
                            }
                            if (group == null) {
                                group = new VodNode(this.vodRoot, GroupType.Group);
                                group.setName(groupName);
                                if (adult) {
                                    group.adult = Boolean.TRUE;
                                }
                                vodGroups.add(group);
                            }
                            vodNode6 = group;
                        } else {
                            VodNode group = null;
                            for (VodNode child : seriesGroups) {
                                if (ObjectUtils.areEqual(child.info.title, groupName)) {
                                    group = child;
                                    break;
                                }
                            }
                            if (group == null) {
                                group = new VodNode(this.seriesRoot, GroupType.Group);
                                group.setName(groupName);
                                if (adult) {
                                    group.adult = Boolean.TRUE;
                                }
                                seriesGroups.add(group);
                            }
                            vodNode6 = group;
                        }
                    } else if (!isMovie) {
                        vodNode6 = this.seriesRoot;
                    }
                    // For series, this list is searched for the per-series node; for movies the
                    // entry goes straight into it.
                    CopyOnWriteArrayList<VodNode> children3 = vodNode6.children;
                    // i is the season and i2 the episode; both stay 0 for movies and when nothing
                    // supplies them.
                    int i = 0;
                    int i2 = 0;
                    if (isSeries) {
                        String str3 = (String) this.attributes.get(TagParser.TagKey.SEASON);
                        if (str3 != null) {
                            // A non-numeric tag value leaves 0.
                            Number season = NumberParser.toIntOrNull(10, str3);
                            i = season != null ? season.intValue() : 0;
                        }
                        String str4 = (String) this.attributes.get(TagParser.TagKey.EPISODE);
                        if (str4 != null) {
                            Number episode = NumberParser.toIntOrNull(10, str4);
                            i2 = episode != null ? episode.intValue() : 0;
                        }
                        // Title tokens are tried only when both values are still 0.
                        if (i == 0 && i2 == 0) {
                            // Takes season and episode from tokens like "S01" and "E02" in the title
                            ArrayList arrayList = this.episodeTokens;
                            MiscUtils.splitWords(title, arrayList);
                            int size = arrayList.size();
                            int i3 = 0;
                            while (i3 < size) {
                                String str5 = (String) arrayList.get(i3);
                                i3++;
                                int length = str5.length();
                                // Only tokens of 2 to 4 characters with digits after the first
                                // letter qualify. "S01 E02" gives season 1 and episode 2, while
                                // "S01E02" is 6 characters long and is ignored.
                                if (2 <= length && length < 5 && MiscUtils.isDigitsOnly(str5.substring(1))) {
                                    char charAt = str5.charAt(0);
                                    if (charAt == 'S' || charAt == 's') {
                                        i = Integer.parseInt(str5.substring(1));
                                        if (i > 0) {
                                            // Removing the token leaves the bare series name; for
                                            // example "Show S01 E02" ends up as "Show", which is
                                            // then used to find the series node.
                                            title = StringChecks.trim(StringChecks.replace(title, str5, "", false)).toString();
                                        }
                                    } else if (charAt == 'E' || charAt == 'e') {
                                        i2 = Integer.parseInt(str5.substring(1));
                                        if (i2 > 0) {
                                            title = StringChecks.trim(StringChecks.replace(title, str5, "", false)).toString();
                                        }
                                    }
                                }
                            }
                        }
                        // A series id groups episodes by sourceUrl, so episodes with differing
                        // titles still share one node; without an id, episodes group by the
                        // cleaned title.
                        String seriesId = (String) this.attributes.get(TagParser.TagKey.SERIES_ID);
                        String seriesTitle = (String) this.attributes.get(TagParser.TagKey.SERIES_TITLE);
                        if (seriesTitle == null) {
                            seriesTitle = title;
                        }
                        if (seriesId != null) {
                            VodNode gr = null;
                            for (VodNode child : children3) {
                                if (ObjectUtils.areEqual(child.sourceUrl, seriesId)) {
                                    gr = child;
                                    break;
                                }
                            }
                            if (gr == null) {
                                gr = new VodNode(vodNode6, GroupType.Group);
                                gr.setName(seriesTitle);
                                gr.sourceUrl = seriesId;
                                gr.info.ratingLabel = rating;
                                children3.add(gr);
                            }
                            vodNode6 = gr;
                        } else {
                            VodNode gr = null;
                            for (VodNode child : children3) {
                                if (ObjectUtils.areEqual(child.info.title, title)) {
                                    gr = child;
                                    break;
                                }
                            }
                            if (gr == null) {
                                gr = new VodNode(vodNode6, GroupType.Group);
                                gr.setName(title);
                                gr.info.ratingLabel = rating;
                                children3.add(gr);
                            }
                            vodNode6 = gr;
                        }
                        // An explicit series-title tag also renames an existing node, so the
                        // latest tag wins.
                        if (this.attributes.get(TagParser.TagKey.SERIES_TITLE) != null && !ObjectUtils.areEqual(vodNode6.info.title, seriesTitle)) {
                            vodNode6.setName(seriesTitle);
                        }
                    }
                    // The playable entry itself; its label holds the trimmed media line.
                    VodNode vodNode9 = new VodNode(vodNode6, GroupType.Show);
                    vodNode9.setName(title);
                    this.idAssigner.applyTo(vodNode9.info, 0);
                    vodNode9.info.season = i;
                    vodNode9.info.episode = i2;
                    vodNode9.info.ratingLabel = rating;
                    vodNode9.label = StringChecks.trim(line).toString();
                    if (adult) {
                        vodNode9.adult = Boolean.TRUE;
                    }
                    // Every tag key that has an attribute name is copied onto the node as an
                    // attribute when present.
                    for (TagParser.TagKey tagKey : (Iterable<TagParser.TagKey>) TagParser.TagKey.ENTRIES) {
                        if (tagKey.attributeName != null) {
                            String str8 = (String) this.attributes.get(tagKey);
                            if (str8 != null) {
                                vodNode9.putAttribute(tagKey.attributeName, str8);
                            }
                        }
                    }
                    String str9 = (String) this.attributes.get(TagParser.TagKey.IMAGE);
                    if (str9 != null) {
                        vodNode9.info.image = str9;
                    }
                    String str10 = (String) this.attributes.get(TagParser.TagKey.THUMBNAIL);
                    if (str10 != null) {
                        vodNode9.info.thumbnail = str10;
                    }
                    vodNode6.children.add(vodNode9);
                    // Clearing here ends the entry, so the following '#' lines start a fresh set
                    // of tags.
                    this.attributes.clear();
                    return Unit.INSTANCE;
                }
                // Reached when the entry is neither movie nor series; it is dropped, but its tags
                // are still cleared.
                this.attributes.clear();
                return Unit.INSTANCE;
            }
        }
        // No extension matched, so the line is not media and its pending tags are discarded.
        this.attributes.clear();
        return Unit.INSTANCE;
    }
}
