/*
 * Describes one EPG source: an id, an optional name that is a label or address, the playlist ids
 * it serves, a hidden flag, optional groups, and a short key derived from the name.
 * EpgChannelLoader creates these. buildChannelsFor walks each non-special playlist entry, or only
 * the one passed in. It adds a plain entry for playable sessions, the session's own filter items
 * and addresses taken from the entry's attributes, then merges ungrouped entries that share a
 * name. collectSources folds a channel list, user-configured addresses and, under some conditions,
 * built-in addresses into one insertion-ordered map and returns its values. New ids come from the
 * session's shared idCounter.
 */
package app.epg.search;

import android.net.Uri;
import android.util.SparseArray;

import app.channels.Closeables;

import app.core.FocusListener;
import app.core.LocaleHelper;

import app.core2.LockedCache;
import app.core2.UrlBuilder;

import app.core3.Formatter;

import app.playback.PlaylistStore;
import app.playback.Provider;

import app.serial.StringUtils;

import app.settings.Settings2;

import app.tasks2.TaskDispatcher;

import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class EpgChannel {
    public final int channelId;
    public final String name;
    public final List<Integer> sourceIds;
    public final boolean isHidden;
    public final boolean isDefault;
    public final SparseArray<List<String>> groups;
    public final String key;

    /**
     * The mask bits work as follows: 2 drops name, 4 drops sourceIds, 8 forces isHidden false, 64
     * drops groups, and 32 clears isDefault. Example: 124 (4+8+16+32+64) keeps only channelId and
     * name. 120 keeps sourceIds too. 122 keeps sourceIds but drops name. 116 keeps name and
     * isHidden. Every call in this file sets bit 32, so all of them produce isDefault false.
     */
    public EpgChannel(int channelId, String name,
                      List<Integer> sourceIds, boolean isHidden, SparseArray groups, int i) {
        // bits of i mark the parameters that keep their default values
        if ((i & 2) != 0) {
            name = null;
        }

        if ((i & 4) != 0) {
            sourceIds = null;
        }

        if ((i & 8) != 0) {
            isHidden = false;
        }

        isDefault = (i & 32) == 0;

        if ((i & 64) != 0) {
            groups = null;
        }

        this.channelId = channelId;
        this.name = name;
        this.sourceIds = sourceIds;
        this.isHidden = isHidden;
        this.groups = groups;
        // A null name gets one fixed key string. Otherwise the key is the hex form of the absolute
        // name hash. For example, a hash of -255 gives abs 255, which gives "ff".
        String key = name;

        if (name == null) {
            key = Closeables.hiddenString(30867929956352L, UnitLabels.labels);
        } else {
            int hash = Math.abs(name.hashCode());
            byte[] lookupTable = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            key = Integer.toHexString(hash);
        }

        this.key = key;
    }

    public EpgChannel() {
        throw null;
    }

    /**
     * Without sourceIds, ids up to 10 print as the bare number; larger ids print as
     * FocusListener's description of the name followed by the id, e.g. describe(name) + " 14".
     * With sourceIds, each id is looked up through PlaylistStore.findItem. Ids with no entry or no
     * title are skipped, the remaining titles go through ia.q_2.a0 with a separator, and the id is
     * appended.
     */
    public final String getLabel() {
        int channelId = this.channelId;
        Object sourceIds = this.sourceIds;

        if (sourceIds == null) {
            if (channelId <= 10) {
                return String.valueOf(channelId);
            } else {
                return FocusListener.instance.describe(this.name) + " " + channelId;
            }
        } else {
            Iterable iter = (Iterable) sourceIds;
            ArrayList<String> names = new ArrayList();
            Iterator iterator = iter.iterator();
            String title;

            while (iterator.hasNext()) {
                int id = ((Number) iterator.next()).intValue();
                PlaylistStore.PlaylistEntry entry = PlaylistStore.findItem(id, true);
                if (entry != null) {
                    title = entry.title;
                } else {
                    title = null;
                }

                if (title != null) {
                    names.add(title);
                }
            }

            String separator = Closeables.hiddenString(30975304138752L, UnitLabels.labels);
            title = ia.q_2.a0(names, separator, null, null, null, 62) + " " + channelId;
            return title;
        }
    }

    /**
     * sourceIds, isDefault and groups must all pass first. Names then match either directly, or
     * when both names pass the db.l_2.a0 test and their db.l_2.E0 forms compare equal. channelId
     * and isHidden play no part.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EpgChannel)) {
            return false;
        } else {
            EpgChannel other = (EpgChannel)obj;
            String thisName = this.name;
            String otherName = other.name;
            if (b4.b_2.e(this.sourceIds, other.sourceIds) && this.isDefault == other.isDefault && b4.b_2.e(this.groups, other.groups)) {
                if (b4.b_2.e(thisName, otherName)) {
                    return true;
                } else if (thisName != null) {
                    if (db.k_2.a0(thisName, Closeables.hiddenString(30872224923648L, UnitLabels.labels), false) && otherName != null && db.k_2.a0(otherName, Closeables.hiddenString(30893699760128L, UnitLabels.labels), false) && b4.b_2.e(db.l_2.E0(thisName, Closeables.hiddenString(30915174596608L, UnitLabels.labels)), db.l_2.E0(otherName, Closeables.hiddenString(30932354465792L, UnitLabels.labels)))) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Only sourceIds feeds the hash, so every channel without sourceIds hashes to 0, whatever its
     * id or name.
     */
    @Override
    public final int hashCode() {
        List sourceIds = this.sourceIds;
        return sourceIds != null ? sourceIds.hashCode() : 0;
    }

    /**
     * Example output for id 12 with no name: EPG {12/null}.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EPG {");
        builder.append(this.channelId);
        builder.append('/');
        builder.append(this.name);
        builder.append('}');
        return builder.toString();
    }

    public static final class EpgChannelLoader {
        /**
         * The map keeps insertion order, so the first source stored under a key wins and the
         * result follows that order. Keys are db.l_2.E0 of the name with a fixed second argument.
         * A later source whose key is already present is skipped.
         */
        public static List collectSources(ArrayList list, EpgSession epgSession, boolean allowRemote) {
            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(29824252903424L, labels);
            Closeables.hiddenString(29892972380160L, labels);
            LinkedHashMap map = new LinkedHashMap<>();
            // Names from list are stored with null values, as placeholders that block duplicate
            // addresses. This only happens when fewer than two playlists are active.
            if (!PlaylistStore.hasMultipleActive()) {
                for (Object item : list) {
                    String name = ((EpgChannel) item).name;
                    if (name != null) {
                        map.put(db.l_2.E0(name, Closeables.hiddenString(29918742183936L, labels)), null);
                    }
                }
            }
            List customUrls = Settings2.getList(Settings2.customEpgUrls, ';');
            // The count handed to ia.q_2.l0 is 100 when the trial is active and 1 otherwise.
            int limit = BaseApplication.AppAccess.get().isTrialActive() ? 100 : 1;
            for (Object value : ia.q_2.l0(customUrls, limit)) {
                String url = (String) value;
                if (!map.containsKey(db.l_2.E0(url, Closeables.hiddenString(29935922053120L, labels)))) {
                    String prefix = db.l_2.E0(url, Closeables.hiddenString(29953101922304L, labels));
                    if (b4.b_2.e(prefix, Closeables.hiddenString(29970281791488L, labels)) || b4.b_2.e(prefix, Closeables.hiddenString(30013231464448L, labels))) {
                        try {
                            Uri.parse(url).getLastPathSegment();
                        } catch (Exception e) {
                            // the segment is not used; a malformed address is ignored
                        }
                    }
                    // Mask 116 keeps the address as the name and takes isHidden from the
                    // customEpgHidden setting; the id is the next value of the session counter.
                    map.put(db.l_2.E0(url, Closeables.hiddenString(30056181137408L, labels)),
                            new EpgChannel(epgSession.idCounter.incrementAndGet(), url, null,
                                    Settings2.customEpgHidden.getBoolean(true), null, 116));
                }
            }
            TaskDispatcher dispatcher = new TaskDispatcher(16, list);
            app.lang.Lazy lazyList = new app.lang.Lazy<>(dispatcher);
            if (allowRemote && !StudioCache.isDisabled) {
                // a source found so far ends the search early
                for (Object entry : map.entrySet()) {
                    // Placeholders from list hold null, so only a stored custom address has a
                    // non-null value. Finding one returns at once and skips both the built-in
                    // addresses and the entry with id 8.
                    if (((Map.Entry) entry).getValue() != null) {
                        Collection sources = map.values();
                        Closeables.hiddenString(30790620545024L, labels);
                        return ia.q_2.q0(ia.q_2.S(sources));
                    }
                }
                // Built-in addresses are added when the UI language is Cyrillic, or when any
                // active playlist's provider groups pass ia.i.k0 with a fixed string.
                boolean addDefaults = LocaleHelper.isCyrillicLanguage();
                if (!addDefaults) {
                    for (PlaylistStore.PlaylistEntry item : PlaylistStore.activeItems) {
                        Provider provider = item.provider;
                        if (ia.i.k0(provider.groups, Closeables.hiddenString(30073361006592L, labels))) {
                            addDefaults = true;
                            break;
                        }
                    }
                }
                if (addDefaults) {
                    // Three built-in addresses with fixed ids 1, 5 and 7. These stay below the
                    // counter's starting value, so they cannot collide with counter-issued ids.
                    app.lang.Pair[] pairs = new app.lang.Pair[3];
                    Uri.Builder first = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(30086245908480L, labels), null).builder;
                    first.appendPath(Closeables.hiddenString(30120605646848L, labels));
                    pairs[0] = new app.lang.Pair<>(1, first.toString());
                    Uri.Builder second = UrlBuilder.UrlBuilderFactory.build(4, Closeables.hiddenString(30167850287104L, labels), null).builder;
                    second.appendPath(Closeables.hiddenString(30210799960064L, labels));
                    second.appendPath(Closeables.hiddenString(30227979829248L, labels));
                    pairs[1] = new app.lang.Pair<>(5, second.toString());
                    Uri.Builder third = UrlBuilder.UrlBuilderFactory.build(6, Closeables.hiddenString(30275224469504L, labels), null).builder;
                    third.appendPath(Closeables.hiddenString(30331059044352L, labels));
                    pairs[2] = new app.lang.Pair<>(7, third.toString());
                    for (Map.Entry entry : ia.z_2.L(pairs).entrySet()) {
                        int id = ((Number) entry.getKey()).intValue();
                        String value = (String) entry.getValue();
                        if (!map.containsKey(db.l_2.E0(value, Closeables.hiddenString(30386893619200L, labels)))) {
                            map.put(db.l_2.E0(value, Closeables.hiddenString(30404073488384L, labels)),
                                    new EpgChannel(id, value, null, false, null, 124));
                            // When the active playlists number no more than the channels in list,
                            // the loop stops after the first newly added address.
                            if (PlaylistStore.activeItems.size() <= list.size()) {
                                break;
                            }
                        }
                    }
                }
                // The dispatcher-backed list is only read here, so outside this branch it is never
                // consulted. A non-empty result adds one fixed entry with id 8.
                if (!((List) lazyList.getValue()).isEmpty()) {
                    map.put(Closeables.hiddenString(30421253357568L, labels),
                            new EpgChannel(8, Closeables.hiddenString(30498562768896L, labels), null, false, null, 124));
                }
            }
            Collection sources = map.values();
            Closeables.hiddenString(30790620545024L, labels);
            return ia.q_2.q0(ia.q_2.S(sources));
        }

        /**
         * The seen set is built anew for each playlist entry, so duplicates across entries are not
         * filtered here; the merge step at the end joins them by name.
         */
        public static ArrayList buildChannelsFor(EpgSession epgSession, PlaylistStore.PlaylistEntry playlistEntry) {
            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(29665339113472L, labels);
            ArrayList channelList = new ArrayList<>();
            Iterator entries = (playlistEntry != null ? Collections.singletonList(playlistEntry) : PlaylistStore.activeItems).iterator();
            while (entries.hasNext()) {
                PlaylistStore.PlaylistEntry item = (PlaylistStore.PlaylistEntry) entries.next();
                Provider provider = item.provider;
                LockedCache<String, String> attrs = item.attributes;
                if (!provider.isSpecial()) {
                    HashSet seen = new HashSet<>();
                    // An entry whose attribute equals a fixed value contributes neither its plain
                    // entry nor its filter items, but its attribute addresses are still added.
                    if (!b4.b_2.e(attrs.get(Closeables.hiddenString(29691108917248L, labels)), Closeables.hiddenString(29712583753728L, labels))) {
                        if (item.session.isPlayable()) {
                            // Mask 122 leaves name null, so this entry is never merged and stands
                            // for the whole playlist with id 3.
                            channelList.add(new EpgChannel(3, null, Collections.singletonList(Integer.valueOf(item.id)),
                                    false, null, 122));
                        }
                        for (EpgChannel epgChannel : item.session.buildFilterItems(epgSession)) {
                            String name = epgChannel.name;
                            // Filter items without a name are dropped. Items with groups are kept
                            // even when their name was already seen.
                            if (name == null || epgChannel.groups == null && seen.contains(name)) {
                                continue;
                            }
                            channelList.add(epgChannel);
                            seen.add(name);
                        }
                    }
                    // Non-empty values of five attribute keys are collected in this order, and the
                    // count passed to ia.q_2.l0 is 5 during the trial and 1 otherwise.
                    List<String> attrKeys = Arrays.asList(new String[]{Closeables.hiddenString(29721173688320L, labels),
                            Closeables.hiddenString(29738353557504L, labels), Closeables.hiddenString(29759828393984L, labels),
                            Closeables.hiddenString(29781303230464L, labels), Closeables.hiddenString(29802778066944L, labels)});
                    ArrayList attrValues = new ArrayList<>();
                    for (String attrKey : attrKeys) {
                        String attrValue = StringUtils.emptyToNull(attrs.get(attrKey));
                        if (attrValue != null) {
                            attrValues.add(attrValue);
                        }
                    }
                    int limit = 1;
                    if (BaseApplication.AppAccess.get().isTrialActive()) {
                        limit = 5;
                    }
                    Iterable limited = ia.q_2.l0(attrValues, limit);
                    ArrayList urls = new ArrayList<>(ia.k_2.H(limited));
                    for (String template : (Iterable<String>) limited) {
                        Formatter.TimeInfo timeInfo = new Formatter.TimeInfo(item, 0, 0);
                        // Placeholders in each template are expanded against this playlist entry
                        // with both time offsets at 0.
                        urls.add(Formatter.Offsets.expandPlaceholders(template, timeInfo, false));
                    }
                    for (Object value : urls) {
                        String url = (String) value;
                        // An address equal to a name already seen for this entry, including a
                        // filter item's name, is skipped. Otherwise it gets a fresh counter id and
                        // this entry's id as its only source.
                        if (!seen.contains(url)) {
                            channelList.add(new EpgChannel(epgSession.idCounter.incrementAndGet(), url,
                                    Collections.singletonList(Integer.valueOf(item.id)), false, null, 120));
                            seen.add(url);
                        }
                    }
                }
            }
            // sources sharing one address are merged into a single entry
            if (channelList.size() > 1) {
                // Only entries that have a name and no groups can start a merge.
                ArrayList named = new ArrayList<>();
                for (Object value : channelList) {
                    EpgChannel epgChannel = (EpgChannel) value;
                    if (epgChannel.name == null || epgChannel.groups != null) {
                        continue;
                    }
                    named.add(value);
                }
                ArrayList grouped = new ArrayList<>(ia.k_2.H(named));
                for (Object value : named) {
                    EpgChannel epgChannel = (EpgChannel) value;
                    String name = epgChannel.name;
                    // sameName is collected from the full list, so it also picks up grouped
                    // entries with that name.
                    ArrayList sameName = new ArrayList<>();
                    for (Object other : channelList) {
                        if (b4.b_2.e(((EpgChannel) other).name, epgChannel.name)) {
                            sameName.add(other);
                        }
                    }
                    grouped.add(new app.lang.Pair(name, sameName));
                }
                for (app.lang.Pair pair : (List<app.lang.Pair>) ia.q_2.O(grouped)) {
                    String name = (String) pair.e;
                    List group = (List) pair.j;
                    // A group of one is left as is. Otherwise every member is removed and replaced
                    // at the end of the list by one entry: it takes the id of the member ia.q_2.U
                    // picks, gathers the sourceIds of all members into ids, and uses mask 120, so
                    // it has no groups and is not hidden.
                    if (group.size() != 1) {
                        channelList.removeAll(ia.q_2.t0(group));
                        int id = ((EpgChannel) ia.q_2.U(group)).channelId;
                        ArrayList ids = new ArrayList<>();
                        Iterator iterator = group.iterator();
                        while (iterator.hasNext()) {
                            ia.n_2.I(ids, ((EpgChannel) iterator.next()).sourceIds);
                        }
                        channelList.add(new EpgChannel(id, name, ids, false, null, 120));
                    }
                }
            }
            return channelList;
        }
    }
}
