/*
 * Keeps the user's playlist accounts in memory and in SharedPreferences. Each change ends in
 * replaceItems, which sorts the list, publishes it as allItems, optionally saves it as JSON
 * compressed in two layers and Base64-encoded, and derives activeItems from the enabled entries.
 * Loading reverses that encoding and parses the JSON. It drops entries whose type matches no known
 * provider, and gives each kept entry its provider, default attributes and a factory-made session
 * that points back to the entry. Lookups by playlist id read the two static lists without locking,
 * while changes are serialized on the store instance.
 */
package app.playback;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;

import app.actions.DefaultsProvider;
import app.actions.SettingsSupplier;
import app.backup.CacheFileDeleter;
import app.backup.FileCache;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.ImageUrls;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core2.SharedInstanceHolderH;
import app.core2.SharedInstanceHolderI;
import app.folder.VodNode;
import app.iptv.JsonLoader;
import app.model2.Channel2;
import app.playstate.SortKey;
import app.util2.MiscUtils;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

import unnamed.DeviceInfo;

public class PlaylistStore {
    /**
     * The enabled subset of allItems, rebuilt as a new list by each replaceItems call and read
     * without locking by the lookups below.
     */
    public static List<PlaylistEntry> activeItems;
    /**
     * Holds a List of PlaylistEntry. It is volatile so that a list published under the lock is
     * seen by readers that take none. updateItem and removeItem copy the list and publish the copy
     * rather than editing it.
     */
    public static volatile Object allItems;
    public static final PlaylistStore INSTANCE = new PlaylistStore();
    /**
     * Provider kinds by normalized key, built on the first getValue. findProvider and
     * loadFromPreferences check it before their own fallbacks.
     */
    public static final app.lang.Lazy providers = new app.lang.Lazy<>(new DefaultsProvider(23));

    public static final class PlaylistEntry {
        /**
         * Made by the provider's factory for this entry, with its account field pointing back
         * here. toJson does not write it; it is rebuilt on load, update and init.
         */
        public transient BaseProvider session;
        /**
         * Decides membership in activeItems. toJson writes "active" only when this is true.
         */
        public boolean enabled;
        public boolean pinned;
        /**
         * Milliseconds including NetworkUtils.timeOffset. toJson stores it as seconds relative to
         * the same reference used for ids.
         */
        public long addedTime;
        public String type;
        public String title;
        public final LockedCache<String, String> attributes;
        /**
         * The entry's identity: equals and hashCode use only this. Channels match it by
         * playlistId, VOD nodes by position.
         */
        public int id;
        public String url;
        public String login;
        public String password;
        public String token;
        public String server;
        public transient Provider provider;
        // Set when the last channel load fell back to the cached channel list.
        public transient boolean usedCache;
        // Set when the entry was filled in from the server's setup answer rather than typed in.
        public transient boolean autoConfigured;

        public PlaylistEntry() {
            addedTime = System.currentTimeMillis() + NetworkUtils.timeOffset;
            this.type = "";
            title = "?";
            attributes = new LockedCache<>(0, 3);
            // All three names alias attributes, so a value written through any of them is read
            // through all four.
            options = attributes;
            settings = attributes;
            registry = attributes;
        }

        // The attributes under the names that the provider settings menu reads.
        public final LockedCache<String, String> options;
        public final LockedCache<String, String> settings;
        public final LockedCache<String, String> registry;

        /** Left out of a backup: a playlist that the app configured by itself, not the user. */
        public final boolean isExcluded() {
            return this.autoConfigured;
        }

        public PlaylistEntry(String type, String title, Provider provider) {
            this();
            // seconds since a fixed reference time
            id = Math.abs((int) ((System.currentTimeMillis() + NetworkUtils.timeOffset) / 1000) - 1562871850);
            this.type = type;
            this.title = title;
            url = null;
            login = null;
            password = null;
            token = null;
            server = null;
            if (provider != null) {
                this.provider = provider;
            }
        }

        public final boolean isDisabled() {
            return !enabled;
        }

        public final boolean isFileType() {
            return b4.b_2.e(type, "_file");
        }

        public final boolean isAvailable() {
            // "1" under "womlv" makes the entry available whatever the provider says; otherwise
            // the provider's isSpecial decides.
            return b4.b_2.e(attributes.get("womlv"), "1") || provider.isSpecial();
        }

        public final boolean canRemove() {
            // Without "noed" set to "1" the entry is always removable. With it, the entry is
            // removable only once it is no longer in allItems.
            return !b4.b_2.e(attributes.get("noed"), "1") || !((List) PlaylistStore.allItems).contains(this);
        }

        public final String getParam(String key) {
            // Provider parameters share the attribute map under a "pp:" prefix; key "host" is
            // stored as "pp:host", apart from plain attributes.
            String paramKey = "pp:".concat(key);
            return attributes.get(paramKey);
        }

        public final void setParam(String key, String value) {
            String paramKey = "pp:".concat(key);
            LockedCache<String, String> attributes = this.attributes;
            if (value == null) {
                attributes.put(paramKey, null);
            } else {
                attributes.put(paramKey, value);
            }
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            Class<?> cls = other != null ? other.getClass() : null;
            // Requires the exact class, so a subclass instance never equals an entry. After that
            // only ids count, so two objects with the same id are equal whatever their other
            // fields.
            if (!PlaylistEntry.class.equals(cls)) {
                return false;
            }
            PlaylistEntry playlistEntry = (PlaylistEntry) other;
            return id == playlistEntry.id;
        }

        @Override
        public final int hashCode() {
            return id;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            // Gives, for example, "News {x;42}" for title News, type x and id 42.
            sb.append(this.title);
            sb.append(" {");
            sb.append(type);
            sb.append(";");
            sb.append(id);
            sb.append('}');
            return sb.toString();
        }
    }

    static {
        Object emptyList = app.collections.EmptyLists.e;
        allItems = emptyList;
        activeItems = (List<PlaylistEntry>) emptyList;
    }

    public static ArrayList parseItems(String text) {
        try {
            ArrayList arrayList = new ArrayList<>();
            // Parsed leniently. On failure the reader is handed to Closeables.closeSuppressed and
            // the original throwable is rethrown; on success it is closed normally.
            JsonReader closeable = JsonReaders.lenientStringReader(text);
            try {
                arrayList.addAll(JsonReaders.readList(closeable, new JsonLoader(closeable, 1)));
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeSuppressed(closeable, th);
                }
            }
            closeable.close();
            return arrayList;
        } catch (Throwable th) {
            // Any failure, including IOException and malformed JSON, reaches the caller unchecked
            // through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    public final void loadFromPreferences(SharedPreferences prefs) {
        // No stored value leads to an empty list being published.
        String string = prefs.getString((String) ImageUrls.shareUrl.getValue(), null);
        if (string != null) {
            // plain JSON starts with '[', anything else is the encoded form
            if (!db.l_2.B0(string, '[')) {
                // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING, matching saveToPreferences.
                // Base64.decode throws IllegalArgumentException on malformed input, and that is
                // not caught here.
                byte[] decode = Base64.decode(string, 11);
                // Undoes saveToPreferences in reverse: the SharedInstanceHolderI layer first, then
                // SharedInstanceHolderH. If either step gives null, the value counts as absent and
                // the list ends up empty.
                byte[] decompressBytes = MiscUtils.decompressBytes(SharedInstanceHolderI.KEY, decode);
                if (decompressBytes != null) {
                    byte[] decompressBytes2 = MiscUtils.decompressBytes(SharedInstanceHolderH.KEY, decompressBytes);
                    string = decompressBytes2 != null ? new String(decompressBytes2, db.a_2.b) : null;
                } else {
                    string = null;
                }
            }
        } else {
            string = null;
        }
        PlaylistStore playlistStore = this;
        // Parsing and publishing run under the store lock, so they cannot interleave with
        // updateItem, removeItem or replaceItems.
        synchronized (playlistStore) {
            if (string != null) {
                ArrayList parseItems = parseItems(string);
                ArrayList<PlaylistEntry> arrayList = new ArrayList<>();
                // A second provider table, built only if some type is missing from providers. This
                // fallback differs from Provider.PRESETS, which findProvider uses.
                app.lang.Lazy prov2 = new app.lang.Lazy<>(new SettingsSupplier(24));
                int size = parseItems.size();
                int i = 0;
                while (i < size) {
                    PlaylistEntry playlistEntry = (PlaylistEntry) parseItems.get(i);
                    i++;
                    String type = playlistEntry.type;
                    Provider findProvider;
                    if (type == null) {
                        findProvider = null;
                    } else {
                        String normalized = DeviceInfo.INSTANCE.normalize(type);
                        findProvider = (Provider) ((Map) providers.getValue()).get(normalized);
                        if (findProvider == null) {
                            findProvider = (Provider) ((Map) prov2.getValue()).get(normalized);
                        }
                    }
                    // Entries with a null or unknown type are dropped from memory, and so are
                    // missing from the next save.
                    if (findProvider == null) {
                        continue;
                    }
                    playlistEntry.provider = findProvider;
                    applyDefaults(playlistEntry);
                    BaseProvider session = (BaseProvider) findProvider.factory.invoke(playlistEntry);
                    playlistEntry.session = session;
                    session.account = playlistEntry;
                    arrayList.add(playlistEntry);
                }
                // Null preferences publish the loaded list without writing it back.
                replaceItems(arrayList, null);
            } else {
                replaceItems(new ArrayList<>(), null);
            }
        }
    }

    public final synchronized void replaceItems(ArrayList<PlaylistEntry> items, SharedPreferences prefs) {
        SortKey sortingKey = new SortKey(8);
        // Sorted with SortKey(8) through FunctionComparator, so the stored order follows that key,
        // not insertion order.
        ia.n_2.L(items, new FunctionComparator(sortingKey, 0));
        // The given list object itself becomes allItems, without a copy.
        allItems = items;
        if (prefs != null) {
            // Writes only when prefs is given; loading passes null.
            saveToPreferences(toJson(items), prefs);
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((PlaylistEntry) next).enabled) {
                arrayList.add(next);
            }
        }
        // Filtered in order, so activeItems keeps the sorted order of allItems.
        activeItems = ia.q_2.q0(arrayList);
    }

    public static String toJson(List items) {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            try {
                jsonWriter.beginArray();
                Iterator it = items.iterator();

                while (it.hasNext()) {
                    PlaylistEntry playlistEntry = (PlaylistEntry) it.next();
                    jsonWriter.beginObject();
                    jsonWriter.name("id").value(Integer.valueOf(playlistEntry.id));
                    jsonWriter.name("type").value(playlistEntry.type);
                    // stored in seconds relative to a fixed reference time
                    jsonWriter.name("added").value(Integer.valueOf((int) (playlistEntry.addedTime / 1000L) - 1562871850));
                    jsonWriter.name("name").value(playlistEntry.title);
                    String param = playlistEntry.url;
                    // Null URL, credentials, token and server are left out rather than written as
                    // JSON null.
                    if (param != null) {
                        jsonWriter.name("url").value(param);
                    }
                    param = playlistEntry.login;
                    if (param != null) {
                        jsonWriter.name("login").value(param);
                    }
                    param = playlistEntry.password;
                    if (param != null) {
                        jsonWriter.name("pass").value(param);
                    }
                    param = playlistEntry.token;
                    if (param != null) {
                        jsonWriter.name("token").value(param);
                    }
                    param = playlistEntry.server;
                    if (param != null) {
                        jsonWriter.name("server").value(param);
                    }
                    if (playlistEntry.enabled) {
                        // A disabled entry writes no "active" field, so its absence stands for
                        // false.
                        jsonWriter.name("active").value(playlistEntry.enabled);
                    }
                    // The attrs object is written only when the entry has attributes, as string
                    // pairs.
                    if (playlistEntry.attributes.size != 0) {
                        jsonWriter.name("attrs");
                        jsonWriter.beginObject();
                        for (LockedCache.CacheEntry entry : playlistEntry.attributes.entries()) {
                            jsonWriter.name((String) entry.key).value((String) entry.value);
                        }
                        jsonWriter.endObject();
                    }
                    jsonWriter.endObject();
                }

                jsonWriter.endArray();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeSuppressed(jsonWriter, th);
                }
            }
            // The JSON text is complete only once the writer is closed after endArray.
            jsonWriter.close();
            return stringWriter.toString();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final synchronized void updateItem(PlaylistEntry item, SharedPreferences prefs) {
        // An unknown type makes the call do nothing: the item is neither stored nor saved.
        Provider findProvider = findProvider(item.type);
        if (findProvider != null) {
            item.provider = findProvider;
            applyDefaults(item);
            // A fresh session replaces any earlier one on this item.
            BaseProvider create = (BaseProvider) findProvider.factory.invoke(item);
            item.session = create;
            create.account = item;
            ArrayList<PlaylistEntry> arrayList = new ArrayList<>();

            PlaylistEntry playlistEntry;
            // Builds a new list from allItems with item taking the place of each entry that
            // b4.b_2.e pairs with it, so holders of the old list are unaffected.
            for (Iterator itup = ((List) PlaylistStore.allItems).iterator(); itup.hasNext(); ) {
                playlistEntry = (PlaylistEntry) itup.next();
                if (b4.b_2.e(playlistEntry, item)) {
                    arrayList.add(item);
                } else {
                    arrayList.add(playlistEntry);
                }
            }
            // contains compares by id, so an item with an unseen id is appended. replaceItems then
            // sorts it into place and saves.
            if (!arrayList.contains(item)) {
                arrayList.add(item);
            }
            replaceItems(arrayList, prefs);
        }
    }

    public final synchronized boolean removeItem(PlaylistEntry item, SharedPreferences prefs) {
        ArrayList<PlaylistEntry> arrayList = new ArrayList<>();
        // Works on a copy. remove compares by id, so any object with the stored entry's id removes
        // it.
        arrayList.addAll((Collection) allItems);
        if (arrayList.remove(item)) {
            // Cleanup runs only for a removed entry: a scheduled CacheFileDeleter, plus direct
            // deletes of the indexed cache file and the "plml" file ("plml42" for id 42).
            // File.delete reports failure only by returning false, which is ignored.
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new CacheFileDeleter(item.id));
            FileCache.CacheEntry indexedEntry = new FileCache.IndexedEntry(item.id);
            File cacheDir = BaseApplication.AppAccess.get().getCacheDir();
            new File(cacheDir, indexedEntry.fileName).delete();
            String playlistFileName = "plml" + item.id;
            new app.backup.PlaylistEntry(playlistFileName);
            File playlistCacheDir = BaseApplication.AppAccess.get().getCacheDir();
            new File(playlistCacheDir, playlistFileName).delete();
            replaceItems(arrayList, prefs);
            return true;
        }
        // Not found: no files are touched and nothing is saved.
        return false;
    }

    public static PlaylistEntry findItem(int id, boolean isActive) {

        // Linear search where the first entry with the id wins. With isActive true, disabled
        // entries are never found.
        for (PlaylistEntry item : (isActive ? activeItems : (List<PlaylistEntry>) allItems)) {
            if (id == item.id) {
                return item;
            }
        }

        return null;
    }

    /** The provider kind by its key, as findProvider. */
    public static Provider find(String key) {
        return findProvider(key);
    }

    /** True once the playlists have been loaded from the preferences. */
    public static boolean isReady() {
        return activeItems != null;
    }

    /** The channel's active playlist, or null when it belongs to none. */
    public static PlaylistMatch match(Channel2 channel) {
        PlaylistEntry entry = findActiveItem(channel);
        return entry != null ? new PlaylistMatch(channel, entry) : null;
    }

    public static PlaylistEntry findActiveItem(Channel2 channel) {
        if (channel != null) {
            // Only active entries are searched, so a channel from a disabled playlist gives null.
            return findItem(channel.playlistId, true);
        }

        return null;
    }

    /** getSession under the name that the radio screen uses for a station's provider. */
    public static BaseProvider getProviderForProfile3(Channel2 channel) {
        return getSession(channel);
    }

    public static BaseProvider getSession(Channel2 channel) {
        if (channel != null) {
            PlaylistEntry findItem = findItem(channel.playlistId, true);

            if (findItem != null) {
                return findItem.session;
            }
        }
        return null;
    }

    public static BaseProvider getSession(VodNode vodNode) {

        if (vodNode != null) {
            // The VOD node's position field serves as the playlist id here.
            PlaylistEntry findItem = findItem(vodNode.position, true);

            if (findItem != null) {
                return findItem.session;
            }
        }
        return null;
    }

    public static boolean hasActiveItems() {
        return !activeItems.isEmpty();
    }

    public static boolean hasActiveSession() {
        List<PlaylistEntry> items = activeItems;
        if (!items.isEmpty()) {
            Iterator<PlaylistEntry> it = items.iterator();
            while (it.hasNext()) {
                BaseProvider session = it.next().session;
                // True at the first active session whose hasRate is true.
                if (session.hasRate()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMultipleActive() {
        return activeItems.size() > 1;
    }

    public static boolean hasMultiSource() {
        // More than one active playlist is enough. Otherwise a single session allowing more than
        // one connection counts; one entry with a limit of 2 gives true.
        if (activeItems.size() > 1) {
            return true;
        }
        List<PlaylistEntry> items = activeItems;
        if (!items.isEmpty()) {

            for (PlaylistEntry entry : items) {
                BaseProvider session = entry.session;

                if (session.getConnectionLimit() > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void initItem(PlaylistEntry entry) {
        Provider findProvider = findProvider(entry.type);
        if (findProvider != null) {
            Object items = allItems;
            // isNew stays true when no stored entry has this id, including when allItems is empty.
            boolean isNew = true;
            if (!((Collection) items).isEmpty()) {
                for (Iterator itup = ((Iterable) items).iterator(); itup.hasNext(); ) {
                    if (((PlaylistEntry) itup.next()).id == entry.id) {
                        isNew = false;
                        break;
                    }
                }
            }

            // portal playlists are moved over to the "vportal" provider
            if (b4.b_2.e(entry.type, "_playlist")) {
                String url = entry.url;
                if (url != null && db.k_2.a0(url, "portal::", false)) {
                    Provider findProvider2 = findProvider("vportal");
                    if (findProvider2 != null) {
                        // Migrated entries return here, so no session is made for them below even
                        // when the provider has flag 0x40.
                        entry.type = findProvider2.name;
                        entry.provider = findProvider2;
                        // The title goes through db.k_2.Y with the old provider's display name,
                        // then the new one's.
                        entry.title = db.k_2.Y(entry.title, findProvider.getDisplayName(), findProvider2.getDisplayName(), false);
                        return;
                    }
                }
            }
            // Only providers with bit 0x40 get a session and a validateUrl call here, and only for
            // ids not already stored.
            if ((findProvider.flags & 0x40) == 64 && isNew) {
                entry.provider = findProvider;
                applyDefaults(entry);
                BaseProvider create = (BaseProvider) findProvider.factory.invoke(entry);
                entry.session = create;
                create.account = entry;
                create.validateUrl();
            }
        }
    }

    public static void applyDefaults(PlaylistEntry playlistEntry) {
        PlaylistEntry entry = playlistEntry;
        // Each default pair is written only where the attribute is missing, so existing values
        // win. The size check skips the lookup on an empty map.
        for (Map.Entry entry2 : (Iterable<Map.Entry>) app.collections.EmptySets.e) {
            String str = (String) entry2.getKey();
            String str2 = (String) entry2.getValue();
            LockedCache<String, String> attributes = entry.attributes;
            if (attributes.size == 0 || attributes.get(str) == null) {
                entry.attributes.put(str, str2);
            }
        }
    }

    public static Provider findProvider(String key) {
        if (key != null) {
            // The key is normalized first, the same way loadFromPreferences does it. For the same
            // key, providers wins over Provider.PRESETS.
            String normalized = DeviceInfo.INSTANCE.normalize(key);
            Provider prov = (Provider) ((Map) providers.getValue()).get(normalized);
            if (prov == null) {
                return (Provider) Provider.PRESETS.getProviders().get(normalized);
            }
            return prov;
        }
        return null;
    }

    public static void saveToPreferences(String jsonStr, SharedPreferences prefs) {
        // Must mirror loadFromPreferences: the SharedInstanceHolderH layer goes on first and
        // SharedInstanceHolderI last, then Base64 with flags 11. Changing the order makes stored
        // data unreadable.
        byte[] bytes = jsonStr.getBytes(db.a_2.b);
        byte[] compressBytes = MiscUtils.compressBytes(SharedInstanceHolderH.KEY, bytes);
        String encodeToString = Base64.encodeToString(MiscUtils.compressBytes(SharedInstanceHolderI.KEY, compressBytes), 11);
        // apply writes asynchronously; the in-memory lists are already updated at this point.
        prefs.edit().putString((String) ImageUrls.shareUrl.getValue(), encodeToString).apply();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
