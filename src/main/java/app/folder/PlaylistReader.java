/*
 * Reads a playlist into a flat list of top-level nodes under a hidden root, without separating
 * movies from series. Tags from '#' lines collect in a map that the next media line consumes.
 * Playlist-typed entries become deferred groups holding their URL. Other entries become Show nodes
 * that attach places under the root or under a per-group node, bundling episodes into series
 * groups. parse makes one pass over the reader, then appends the group nodes after the root's
 * direct children and returns the root's children as a list.
 */
package app.folder;

import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core3.SubtitleParser;
import app.core3.TagParser;
import app.io.LineSource;
import app.iptv.MediaConfig;
import app.model2.GroupType;
import app.util.ObjectUtils;
import app.sequences.LineIterator;
import app.serial.StringUtils;
import app.text.NumberParser;
import app.text.StringChecks;

import java.io.BufferedReader;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaylistReader {
    public final BufferedReader reader;

    public PlaylistReader(BufferedReader bufferedReader) {
        this.reader = bufferedReader;
    }

    /**
     * Wraps entry in a series group under parent when it has a positive season or episode, or a
     * series id; otherwise adds it to parent directly. Groups are matched by sourceUrl equal to
     * the id, else by exact title, and created on demand. For example, two entries titled "Show"
     * with episodes 1 and 2 and no id share one "Show" group.
     */
    public static void attach(VodNode parent, VodNode entry, String seriesId, String seriesTitle) {
        CopyOnWriteArrayList<VodNode> children = parent.children;
        if (entry.info.season > 0 || entry.info.episode > 0 || seriesId != null) {
            VodNode group = null;
            if (seriesId != null) {
                for (VodNode child : children) {
                    if (ObjectUtils.areEqual(child.sourceUrl, seriesId)) {
                        group = child;
                        break;
                    }
                }
                if (group == null) {
                    group = new VodNode(parent, GroupType.Group);
                    // A new id group takes the series title when one is given, otherwise the
                    // entry's own title.
                    group.setName(seriesTitle == null ? entry.info.title : seriesTitle);
                    group.sourceUrl = seriesId;
                    children.add(group);
                }
            } else {
                for (VodNode child : children) {
                    if (ObjectUtils.areEqual(child.info.title, entry.info.title)) {
                        group = child;
                        break;
                    }
                }
                if (group == null) {
                    group = new VodNode(parent, GroupType.Group);
                    group.setName(entry.info.title);
                    children.add(group);
                }
            }
            // A given series title renames an existing group as well, so the latest title wins.
            if (seriesTitle != null && !ObjectUtils.areEqual(group.info.title, seriesTitle)) {
                group.setName(seriesTitle);
            }
            // The parent link is set here because entries are constructed without a parent.
            entry.parent = group;
            group.children.add(entry);
            return;
        }
        entry.parent = parent;
        children.add(entry);
    }

    public final List<VodNode> parse() {
        GroupType groupType = GroupType.Group;
        // Hidden root whose children become the result; the root itself is not returned.
        VodNode vodNode = new VodNode(null, groupType);
        LineSource lineSource = new LineSource(this.reader);
        LineIterator lineIterator = new LineIterator(lineSource);
        EnumMap enumMap = new EnumMap(TagParser.TagKey.class);
        SubtitleParser subtitleParser = new SubtitleParser();
        // Group-tag nodes keyed by group name. The map is created only when some entry has a group
        // tag, and these nodes join the root only at the end.
        HashMap hashMap = null;
        Iterator it = lineIterator.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            if (StringChecks.isBlank(line)) {
                continue;
            }
            if (line.charAt(0) == '#') {
                TagParser.parseTagLine(line, enumMap);
                continue;
            }
            List<String> suffixes = MediaConfig.extensions;
            // With an empty extension list no line counts as media, and pending tags are kept.
            if (suffixes != null && suffixes.isEmpty()) {
                continue;
            }
            Iterator<String> it2 = suffixes.iterator();
            while (it2.hasNext()) {
                if (StringChecks.endsWith(line, it2.next(), false)) {
                    TagParser.TagKey titleKey = TagParser.TagKey.TITLE;
                    CharSequence charSequence = (CharSequence) enumMap.get(titleKey);
                    // A media line with a blank title is skipped without clearing the tags, so
                    // they carry over to the next media line.
                    if (charSequence != null && !StringChecks.isBlank(charSequence)) {
                        // Either the kind tag or the type tag equal to "playlist" marks the line
                        // as a nested playlist.
                        boolean isPlaylist = "playlist".equals(enumMap.get(TagParser.TagKey.KIND)) || "playlist".equals(enumMap.get(TagParser.TagKey.TYPE));
                        GroupType kind = isPlaylist ? GroupType.Group : GroupType.Show;
                        VodNode vodNode2 = new VodNode(null, kind);
                        vodNode2.setName(StringChecks.trim((String) enumMap.get(titleKey)).toString());
                        subtitleParser.applyTo(vodNode2.info, 0);
                        String str = StringUtils.nullIfBlank((String) enumMap.get(TagParser.TagKey.RATING));
                        if (str != null) {
                            vodNode2.info.ratingLabel = str;
                        }
                        // A nested playlist becomes a deferred group holding its URL in cachedPath
                        // and goes straight under the root, bypassing group tags and series
                        // grouping.
                        if (isPlaylist) {
                            vodNode2.kind = GroupType.DeferredGroup;
                            vodNode2.cachedPath = StringChecks.trim(line).toString();
                            vodNode2.parent = vodNode;
                            vodNode.children.add(vodNode2);
                        } else {
                            vodNode2.label = StringChecks.trim(line).toString();
                            String str2 = (String) enumMap.get(TagParser.TagKey.SEASON);
                            if (str2 != null) {
                                // An unparsable season or episode leaves the node's existing value
                                // unchanged.
                                Number season = NumberParser.toIntOrNull(10, str2);
                                if (season != null) {
                                    vodNode2.info.season = season.intValue();
                                }
                            }
                            String str3 = (String) enumMap.get(TagParser.TagKey.EPISODE);
                            if (str3 != null) {
                                Number episode = NumberParser.toIntOrNull(10, str3);
                                if (episode != null) {
                                    vodNode2.info.episode = episode.intValue();
                                }
                            }
                            for (TagParser.TagKey tagKey : (Iterable<TagParser.TagKey>) TagParser.TagKey.ENTRIES) {
                                if (tagKey.attributeName != null) {
                                    String str4 = (String) enumMap.get(tagKey);
                                    if (str4 != null) {
                                        vodNode2.putAttribute(tagKey.attributeName, str4);
                                    }
                                }
                            }
                            String str5 = (String) enumMap.get(TagParser.TagKey.IMAGE);
                            if (str5 != null) {
                                vodNode2.info.image = str5;
                            }
                            String str6 = (String) enumMap.get(TagParser.TagKey.THUMBNAIL);
                            if (str6 != null) {
                                vodNode2.info.thumbnail = str6;
                            }
                            String seriesId = (String) enumMap.get(TagParser.TagKey.SERIES_ID);
                            String seriesTitle = (String) enumMap.get(TagParser.TagKey.SERIES_TITLE);
                            TagParser.TagKey groupKey = TagParser.TagKey.GROUP;
                            // Entries sharing a group-tag value share one group node, created the
                            // first time that value appears.
                            if (enumMap.get(groupKey) != null) {
                                if (hashMap == null) {
                                    hashMap = new HashMap();
                                }
                                String str9 = (String) enumMap.get(groupKey);
                                VodNode vn = (VodNode) hashMap.get(str9);
                                if (vn == null) {
                                    vn = new VodNode(null, GroupType.Group);
                                    vn.setName(str9);
                                    hashMap.put(str9, vn);
                                }
                                attach(vn, vodNode2, seriesId, seriesTitle);
                            } else {
                                attach(vodNode, vodNode2, seriesId, seriesTitle);
                            }
                        }
                        enumMap.clear();
                    }
                    // Only the first matching extension is processed for a line.
                    break;
                }
                // Checked after each non-matching extension: once the last one fails, the line is
                // not media and the pending tags are dropped.
                if (!it2.hasNext()) {
                    enumMap.clear();
                }
            }
        }
        Collection values;
        // Group nodes are appended after the root's direct entries in HashMap iteration order,
        // which is unspecified.
        if (hashMap == null || (values = hashMap.values()) == null) {
            values = EmptyLists.INSTANCE;
        }
        CopyOnWriteArrayList<VodNode> children = vodNode.children;
        children.addAll(values);
        // Every top-level child, including group nodes built with no parent, is re-parented to the
        // root and given the root's position.
        for (VodNode child : children) {
            child.position = vodNode.position;
            child.parent = vodNode;
        }
        return ListUtils.toList(children);
    }
}
