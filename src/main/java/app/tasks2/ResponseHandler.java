package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;
import android.widget.TextView;

import app.core.LocaleHelper;
import app.core.ProviderSettingsMenu;
import app.core.ShowValueRunnable;
import app.core.TrustAllHostnameVerifier;
import app.core.TrustAllManager;
import app.core2.ArrayUnpacker;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core3.DefaultValueProvider;
import app.backup.BackupOptions2;
import app.backup.FileCache;
import app.backup.KeySetHolder;
import app.channels.AppInitializer;
import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.epg.ChannelMerger;
import app.epg.search.BatchCollector;
import app.epg2.Epg;
import app.folder.VodCatalog;
import app.iptv.XtreamProvider;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.Preference;
import app.playstate.WatchedPayload;
import app.browse.SearchPanel;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.tasks.OverlayActionTask;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.ui.Bread;
import app.ui.actions.ActivityScreen;
import app.units.UnitLabels;

import app.sequences.FilterSequence;
import app.sequences.FilterSequence.FilterSequenceIterator;
import app.sequences.Sequences;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.core.MessageFormat;

import kotlin.text.Charsets;
import app.text.StringChecks;


import app.lang.Lazy;
import kotlin.Unit;

import app.collections.CollectionUtils;
import app.sequences.LazyIterable;
import app.collections.ListUtils;

import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import oa.ConfigSource;

import org.json.JSONArray;
import org.json.JSONObject;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;

import app.util.ObjectUtils;


// One callback class shared by several call sites; kind selects the handler, receiver and extra hold its captured values.
public final class ResponseHandler implements Callback {
    // invoke under the name that the session restore calls.
    public final Object a(Object input) {
        // Returns exactly what invoke returns for this kind: Unit for most kinds, 1 for kind 8,
        // and possibly null for kind 13.
        return invoke(input);
    }

    /**
     * Selects the branch in invoke. Kinds 0 through 16 have their own cases, and any other value,
     * negatives included, falls to the default branch that edits the provider name view.
     */
    public final int kind;
    /**
     * First captured value. Its runtime type depends on kind and is cast without a check, so a
     * mismatch surfaces as a ClassCastException thrown from invoke.
     */
    public final Object receiver;
    /**
     * Second captured value, cast per kind like receiver. For kinds 10 and 11 it is the Preference
     * or ConfigRegistry being restored.
     */
    public final Object extra;

    /**
     * The argument order is receiver, kind, extra, which differs from the field order. Kind 13
     * builds new ResponseHandler(object, 11, registry) in this form.
     */
    public ResponseHandler(Object receiver, int kind, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.extra = extra;
    }

    /**
     * Runs the branch for kind with input as its argument. Most branches return Unit.INSTANCE,
     * kind 8 returns 1, and kind 13 returns null when the providers section is absent or excluded.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            int kind = this.kind;
            // Loop counter used only by kind 14, where it starts the element count at zero.
            int index = 0;
            switch (kind) {
                case 0:
                    {
                        SearchDialog.DialogViews views = (SearchDialog.DialogViews) this.receiver;
                        SearchDialog dialog = (SearchDialog) this.extra;
                        String text = (String) input;
                        // The generation counter advances once for each text received, before the
                        // new query is stored and shown in the field.
                        views.generation.incrementAndGet();
                        views.queryText = text;
                        views.queryField.setText(text);
                        // Splits the text on semicolons with limit 0, so "news;sport" becomes the
                        // two terms news and sport, which are passed to search with the flag
                        // false.
                        dialog.search(StringChecks.split(text, new String[]{";"}, 0, 6), false);
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        SearchPanel panel = (SearchPanel) this.receiver;
                        SearchPanel.SearchPanelViews views = (SearchPanel.SearchPanelViews) this.extra;
                        // Only values the presenter accepts reach the description view, and a
                        // missing view is skipped rather than created.
                        if (panel.presenter.accepts(input)) {
                            ShowDescriptionView view = views.descriptionView;
                            if (view != null) {
                                ShowDescriptionView.requestUpdate(view, input, null, 14);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        LinkedHashMap map = (LinkedHashMap) this.receiver;
                        BatchCollector callback = (BatchCollector) this.extra;
                        Reader reader = (Reader) input;
                        Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                        // A lenient JsonReader wraps the raw reader. Each list element goes to an
                        // ActionTask3 built with this reader, the captured map and the collector.
                        JsonReader jsonReader = JsonReaders.lenientReader(reader);
                        try {
                            JsonReaders.skipList(jsonReader, new ActionTask3(jsonReader, map, callback, 2));
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable failure) {
                            try {
                                throw failure;
                            } finally {
                                Closeables.closeFinally(jsonReader, failure);
                            }
                        }
                        // Runs only after a successful walk, so each path closes the JsonReader
                        // exactly once.
                        jsonReader.close();
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        JsonReader reader = (JsonReader) this.receiver;
                        ChannelMerger merger = (ChannelMerger) this.extra;
                        String name = (String) input;
                        String[] labels = UnitLabels.labels;
                        Closeables.hiddenString(65090229370880L, labels);
                        // Only the field whose name equals the label string is descended into: its
                        // object is parsed by a kind 4 ParserCallback bound to the reader and
                        // merger. This branch does not consume any other name.
                        if (ObjectUtils.areEqual(name, Closeables.hiddenString(65111704207360L, labels))) {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            JsonReaders.readObjectFields(reader, new ParserCallback(reader, 4, merger));
                        }
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        XtreamProvider.JsonEntry entry = (XtreamProvider.JsonEntry) this.receiver;
                        JsonReader reader = (JsonReader) this.extra;
                        String key = (String) input;
                        // Maps Xtream field names onto entry fields whose names differ from the
                        // keys, for example stream_id to number, category_id to releaseDate and
                        // epg_channel_id to plot. Unknown keys are skipped so the reader stays
                        // positioned at the next name.
                        switch (key) {
                            case "direct_source":
                                // An empty direct_source becomes null rather than an empty url.
                                // stream_type is treated the same way below.
                                entry.url = StringUtils.emptyToNull(reader.nextString());
                                break;
                            case "stream_id":
                                entry.number = reader.nextInt();
                                break;
                            case "name":
                                entry.name = reader.nextString();
                                break;
                            case "is_adult":
                                // True only for the exact string "1". Any other string, "true"
                                // included, gives false.
                                entry.watched = ObjectUtils.areEqual(reader.nextString(), "1");
                                break;
                            case "tv_archive_duration":
                                entry.duration = reader.nextInt();
                                break;
                            case "category_id":
                                entry.releaseDate = reader.nextString();
                                break;
                            case "epg_channel_id":
                                entry.plot = reader.nextString();
                                break;
                            case "stream_icon":
                                entry.cover = reader.nextString();
                                break;
                            case "stream_type":
                                entry.category = StringUtils.emptyToNull(reader.nextString());
                                break;
                            case "tv_archive":
                                entry.rating = reader.nextInt();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        ProviderSettingsMenu menu = (ProviderSettingsMenu) this.receiver;
                        String providerId = (String) this.extra;
                        BottomSheet.Item item = (BottomSheet.Item) input;
                        String[] labels = UnitLabels.labels;
                        Closeables.hiddenString(10943576670208L, labels);
                        // The item is checked when the provider's stored option for providerId
                        // equals the label string. A missing option compares as null and leaves
                        // the item unchecked.
                        item.setChecked(ObjectUtils.areEqual(menu.providerConfig.options.get(providerId), Closeables.hiddenString(10965051506688L, labels)));
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ProviderSettingsMenu menu = (ProviderSettingsMenu) this.receiver;
                        Object values = this.extra;
                        String raw = (String) input;
                        Closeables.hiddenString(11364483465216L, UnitLabels.labels);
                        // An empty query becomes null, which rebuilds the full provider list at
                        // once instead of scheduling a filtered display.
                        String trimmed = StringUtils.emptyToNull(raw);
                        Unit result;
                        if (trimmed == null) {
                            menu.buildProviderList();
                            result = Unit.INSTANCE;
                        } else {
                            Lazy handler = NetworkUtils.sharedLogger;
                            // The delay is fixed at 500 ms, so postDelayed is the path taken.
                            // Immediate posting happens only for a delay of zero or less.
                            long delay = Integer.valueOf(500).longValue();
                            // The runnable captures the menu, the non-empty query and the extra
                            // value cast to Map. It runs on the Handler held by
                            // NetworkUtils.sharedLogger.
                            ShowValueRunnable runnable = new ShowValueRunnable(menu, trimmed, (Map) values);
                            if (delay <= 0L) {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
                            } else {
                                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, delay);
                            }
                            result = Unit.INSTANCE;
                        }
                        return result;
                    }
                case 7:
                    {
                        SSLContext context = (SSLContext) this.receiver;
                        TrustAllManager manager = (TrustAllManager) this.extra;
                        okhttp3.OkHttpClient.Builder builder = (okhttp3.OkHttpClient.Builder) input;
                        String[] labels = UnitLabels.labels;
                        Closeables.hiddenString(12610023981056L, labels);
                        // getSocketFactory needs an SSLContext that was already initialized. On an
                        // uninitialized context it throws IllegalStateException, which propagates
                        // from invoke.
                        SSLSocketFactory socketFactory = context.getSocketFactory();
                        Closeables.hiddenString(12618613915648L, labels);
                        // Sets the socket factory with the trust manager, which also makes the
                        // certificate chain cleaner from it.
                        builder.sslSocketFactory(socketFactory, manager);
                        // Installs a new TrustAllHostnameVerifier on the builder each time this
                        // kind runs.
                        builder.hostnameVerifier(new TrustAllHostnameVerifier());
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        HashMap map = (HashMap) this.receiver;
                        TreeSet results = (TreeSet) this.extra;
                        Epg epg = (Epg) input;
                        // Only positive episode numbers are considered. The lookup key is the
                        // title lowercased in the default locale, an empty title is used as is,
                        // and a title with no set in the map adds nothing.
                        if (epg.episode > 0) {
                            String title = epg.title;
                            Iterable candidates = (Set) map.get(title.length() != 0 ? title.toLowerCase(Locale.getDefault()) : title);
                            if (candidates != null) {
                                // Pick the candidate with the highest episode in the same season.
                                Iterator iterator = candidates.iterator();
                                Object best;
                                if (!iterator.hasNext()) {
                                    best = null;
                                } else {
                                    best = iterator.next();
                                    if (iterator.hasNext()) {
                                        Epg bestEpisode = ((WatchedPayload.WatchedItem) best).channel;
                                        // A candidate from another season counts as 0, so it never
                                        // replaces one from the same season. With a single
                                        // candidate, no comparison runs at all.
                                        int bestValue = bestEpisode.season == epg.season ? bestEpisode.episode : 0;
                                        do {
                                            Object candidate = iterator.next();
                                            Epg other = ((WatchedPayload.WatchedItem) candidate).channel;
                                            int otherValue;
                                            if (other.season == epg.season) {
                                                otherValue = other.episode;
                                            } else {
                                                otherValue = 0;
                                            }
                                            // Strict less-than keeps the earliest candidate on
                                            // ties.
                                            if (bestValue < otherValue) {
                                                best = candidate;
                                                bestValue = otherValue;
                                            }
                                        } while (iterator.hasNext());
                                    }
                                }
                                WatchedPayload.WatchedItem item = (WatchedPayload.WatchedItem) best;
                                Epg found;
                                int count;
                                if (item != null && (found = item.channel) != null) {
                                    count = found.episode;
                                } else {
                                    count = 0;
                                }
                                // The chosen item's episode plus one must equal epg.episode. A
                                // best episode of 4 gives 5, so episode 5 is added and 6 is not. A
                                // null item or channel gives 1, so only episode 1 qualifies.
                                if (epg.episode == ++count) {
                                    results.add(new Show(epg));
                                }
                            }
                        }
                        // Returns 1 instead of Unit, whether or not a show was added.
                        return 1;
                    }
                case 9:
                    {
                        JsonReader reader = (JsonReader) this.receiver;
                        JSONObject json = (JSONObject) this.extra;
                        String name = (String) input;
                        // Booleans and numbers keep their type, and every number is stored as a
                        // double, so 3 is saved as 3.0. Other tokens go through nextString, which
                        // throws for null, arrays and objects.
                        JsonToken token = reader.peek();
                        if (token == JsonToken.BOOLEAN) {
                            json.put(name, reader.nextBoolean());
                        } else if (token == JsonToken.NUMBER) {
                            json.put(name, reader.nextDouble());
                        } else {
                            json.put(name, reader.nextString());
                        }
                        return Unit.INSTANCE;
                    }
                case 10:
                    {
                        JSONObject json = (JSONObject) this.receiver;
                        Preference preference = (Preference) this.extra;
                        String name = (String) input;
                        try {
                            String stored = StringUtils.emptyToNull(json.optString(ObjectUtils.areEqual(name, "<none>") ? preference.key : "PS" + name + "/" + preference.key));
                            if (stored == null) {
                                return Unit.INSTANCE;
                            }
                            ConfigLoader.restorePreference(preference, stored, name);
                        } catch (Exception ex) {
                            NetworkUtils.reportException(ex, null);
                        }
                        return Unit.INSTANCE;
                    }
                case 11:
                    {
                        JSONObject json = (JSONObject) this.receiver;
                        ConfigRegistry registry = (ConfigRegistry) this.extra;
                        String name = (String) input;
                        try {
                            String stored = StringUtils.emptyToNull(json.optString(ObjectUtils.areEqual(name, "<none>") ? registry.key : "PS" + name + "/" + registry.key));
                            if (stored == null) {
                                return Unit.INSTANCE;
                            }
                            // The stored text is Base64 with default flags. A malformed value
                            // throws here and is reported by the catch below.
                            byte[] bytes = Base64.decode(stored, 0);
                            int ordinal = registry.ordinal();
                            CacheEntry entry;
                            // Registries at ordinals 10 and 11 hold a UTF-8 JSON array of JSON
                            // object strings, keyed by each object's id. A repeated id replaces
                            // the earlier value but keeps its first position in the LinkedHashMap.
                            if (ordinal != 10 && ordinal != 11) {
                                entry = CacheEntry.CacheEntryReader.fromBytes(bytes);
                            } else {
                                Map map = new LinkedHashMap<>();
                                Charset charset = Charsets.UTF_8;
                                String text = new String(bytes, charset);
                                JSONArray array = new JSONArray(text);
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    String item = array.getString(i);
                                    map.put(new JSONObject(item).getString("id"), item);
                                }
                                entry = new CacheEntry(null, map, null, 11);
                            }
                            // A null from fromBytes leaves the registry untouched.
                            if (entry == null) {
                                return Unit.INSTANCE;
                            }
                            ConfigLoader.restoreEntry(registry, entry, name);
                        } catch (Exception ex) {
                            NetworkUtils.reportException(ex, null);
                        }
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        VodCatalog.NamedItem item = (VodCatalog.NamedItem) this.receiver;
                        JsonReader reader = (JsonReader) this.extra;
                        if (ObjectUtils.areEqual((String) input, "title")) {
                            // Only a title field is read, trimmed, into the item name. All other
                            // values are skipped to keep the reader aligned.
                            item.name = StringChecks.trim(reader.nextString()).toString();
                        } else {
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 13:
                    {
                        // Reads one backup record in a fixed order: settings map, second string
                        // map, playlist, hidden and favourite JSON, then providers JSON. Each
                        // section is read from the unpacker before its option is checked, so an
                        // excluded section is still consumed and later sections stay aligned.
                        BackupOptions2 options = (BackupOptions2) this.receiver;
                        ArrayList extras = (ArrayList) this.extra;
                        ArrayUnpacker unpacker = (ArrayUnpacker) input;
                        Closeables.hiddenString(201863462912L, UnitLabels.labels);
                        MessageUnpacker coded = unpacker.builder;
                        Map map;
                        // A NIL marker means the section is absent. Otherwise the map header gives
                        // the pair count, and null keys or values become empty strings.
                        if (coded.getNextFormat() == MessageFormat.NIL) {
                            coded.unpackNil();
                            map = null;
                        } else {
                            int count = coded.unpackMapHeader();
                            map = new LinkedHashMap<>(count);
                            for (int i = 0; i < count; i++) {
                                String key = unpacker.readString();
                                if (key == null) {
                                    key = "";
                                }
                                String value = unpacker.readString();
                                map.put(key, value == null ? "" : value);
                            }
                        }
                        if (map != null) {
                            if (!options.includeSettings) {
                                map = null;
                            }
                            if (map != null) {
                                DefaultValueProvider provider = new DefaultValueProvider(21);
                                // The editor is built only when first needed. The commit below
                                // forces it even when no setting changed.
                                Lazy editorLazy = new Lazy<>(provider);
                                Settings2.Companion.getClass();
                                Settings2[] settings = (Settings2[]) Settings2.allValues.getValue();
                                ArrayList changed = new ArrayList<>();
                                for (Settings2 setting : settings) {
                                    // Writes only exportable settings that appear in the backup
                                    // with a value different from the current one, so matching
                                    // settings are left untouched.
                                    if (setting.exportable && map.containsKey(setting.key) && !ObjectUtils.areEqual(map.get(setting.key), setting.currentValue())) {
                                        changed.add(setting);
                                    }
                                }
                                int size = changed.size();
                                int index2 = 0;
                                while (index2 < size) {
                                    Object item = changed.get(index2);
                                    index2++;
                                    Settings2 setting = (Settings2) item;
                                    try {
                                        String text = (String) map.get(setting.key);
                                        if (text != null) {
                                            // Boolean settings parse the text with
                                            // Boolean.parseBoolean, so any value other than
                                            // "true", ignoring case, stores false.
                                            if (setting.isBoolean) {
                                                ((SharedPreferences.Editor) editorLazy.getValue())
                                                        .putBoolean(setting.key, Boolean.parseBoolean(text));
                                            } else {
                                                ((SharedPreferences.Editor) editorLazy.getValue()).putString(setting.key, text);
                                            }
                                            // A non-blank language value also applies the locale
                                            // right away, in addition to storing it.
                                            if (setting == Settings2.LANGUAGE && !StringChecks.isBlank(text)) {
                                                BaseApplication app = BaseApplication.instance;
                                                LocaleHelper.applyLocale(BaseApplication.AppAccess.get(), text, true);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // A failure on one setting is reported, and the loop
                                        // continues with the rest.
                                        NetworkUtils.reportException(ex, null);
                                    }
                                }
                                ((SharedPreferences.Editor) editorLazy.getValue()).commit();
                                Settings2.Companion.getClass();
                                Settings2.ThemeSetting.reload();
                            }
                        }
                        MessageUnpacker coded2 = unpacker.builder;
                        Map secondMap;
                        if (coded2.getNextFormat() == MessageFormat.NIL) {
                            coded2.unpackNil();
                            secondMap = null;
                        } else {
                            int count = coded2.unpackMapHeader();
                            secondMap = new LinkedHashMap<>(count);
                            for (int i = 0; i < count; i++) {
                                String key = unpacker.readString();
                                if (key == null) {
                                    key = "";
                                }
                                String value = unpacker.readString();
                                if (value == null) {
                                    value = "";
                                }
                                secondMap.put(key, value);
                            }
                        }
                        if (secondMap != null) {
                            if (!options.includeSettings) {
                                secondMap = null;
                            }
                            if (secondMap != null) {
                                // Each pair of the second map goes to ConfigLoader.putValue in
                                // backup order.
                                for (Map.Entry entry : (Set<Map.Entry>) secondMap.entrySet()) {
                                    TaskScheduler.INSTANCE.getClass();
                                    AppInitializer initializer = TaskScheduler.loader;
                                    String key = (String) entry.getKey();
                                    String value = (String) entry.getValue();
                                    initializer.getClass();
                                    ConfigLoader.putValue(key, value);
                                }
                            }
                        }
                        String playlist = unpacker.readString();
                        if (playlist != null) {
                            // A blank playlist, or one whose providers option is off, is dropped
                            // after being read.
                            if (!options.includeProviders || StringChecks.isBlank(playlist)) {
                                playlist = null;
                            }
                            if (playlist != null) {
                                if (options.mergePlaylists) {
                                    // Add only entries whose type/url pair is not stored yet.
                                    PlaylistStore store = PlaylistStore.INSTANCE;
                                    ArrayList list = PlaylistStore.parseItems(playlist);
                                    if (!list.isEmpty()) {
                                        Object all = PlaylistStore.allItems;
                                        int count = CollectionUtils.sizeOrDefault((Iterable) all);
                                        ArrayList keys = new ArrayList<>(count);
                                        for (Iterator it = ((Iterable) all).iterator(); it.hasNext();) {
                                            PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) it.next();
                                            keys.add(entry.type + "/" + entry.url);
                                        }
                                        Set existing = ListUtils.toSet(keys);
                                        int size = list.size();
                                        int index3 = 0;
                                        while (index3 < size) {
                                            Object item = list.get(index3);
                                            index3++;
                                            PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) item;
                                            if (!existing.contains(entry.type + "/" + entry.url)) {
                                                PlaylistStore store2 = PlaylistStore.INSTANCE;
                                                PlaylistStore.initItem(entry);
                                                Settings2.Companion.getClass();
                                                store2.updateItem(entry, Settings2.preferences());
                                            }
                                        }
                                    }
                                } else {
                                    // Without merging, the raw playlist string replaces the stored
                                    // one, and the store then reloads from the same preferences.
                                    PlaylistStore store = PlaylistStore.INSTANCE;
                                    Settings2.Companion.getClass();
                                    SharedPreferences preferences = Settings2.preferences();
                                    PlaylistStore.saveToPreferences(playlist, preferences);
                                    store.loadFromPreferences(preferences);
                                }
                            }
                        }
                        String hiddenJson = unpacker.readString();
                        if (hiddenJson != null) {
                            if (!options.includeUserData) {
                                hiddenJson = null;
                            }
                            if (hiddenJson != null) {
                                TaskScheduler.INSTANCE.getClass();
                                CategoryManager categories = TaskScheduler.sorter;
                                categories.getClass();
                                // An empty string leaves the categories untouched. Otherwise
                                // expandedPaths is cleared and refilled from the hidden array, and
                                // the fav array replaces hiddenGroupKeys and schedules an
                                // OverlayActionTask holding them.
                                if (hiddenJson.length() != 0) {
                                    categories.expandedPaths.clear();
                                    JSONObject object = new JSONObject(hiddenJson);
                                    JSONArray array = object.optJSONArray("hidden");
                                    if (array != null) {
                                        int length = array.length();
                                        for (int i = 0; i < length; i++) {
                                            categories.expandedPaths.add(array.getString(i));
                                        }
                                    }
                                    JSONArray array1 = object.optJSONArray("fav");
                                    if (array1 != null) {
                                        ArrayList list = new ArrayList<>();
                                        int length = array1.length();
                                        for (int i = 0; i < length; i++) {
                                            list.add(array1.getString(i));
                                        }
                                        Set set = categories.hiddenGroupKeys = ListUtils.toSet(list);
                                        KeySetHolder holder = new KeySetHolder(set);
                                        TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new OverlayActionTask(19, holder));
                                    }
                                }
                            }
                        }
                        String providersJson = unpacker.readString();
                        if (providersJson != null) {
                            if (!options.includeUserData) {
                                providersJson = null;
                            }
                            if (providersJson != null) {
                                Context context = ConfigLoader.context;
                                JSONObject object = new JSONObject(providersJson);
                                ConfigSource source = ConfigRegistry.ENTRIES;
                                FilterSequence sequence = Sequences.filter(new LazyIterable(source), new ActionDispatcher(18));
                                FilterSequenceIterator it = new FilterSequenceIterator(sequence);
                                while (it.hasNext()) {
                                    ConfigRegistry registry = (ConfigRegistry) it.next();
                                    ResponseHandler handler = new ResponseHandler(object, 11, registry);
                                    handler.invoke("<none>");
                                    if (registry.scoped) {
                                        int size = extras.size();
                                        int index2 = 0;
                                        while (index2 < size) {
                                            Object extraItem = extras.get(index2);
                                            index2++;
                                            handler.invoke(extraItem);
                                        }
                                    }
                                }
                                LockedCache<String, Preference> preferenceMap = Preference.REGISTRY;
                                // Same pattern for preferences that pass ActionDispatcher(17),
                                // using kind 10 and repeating for each profile when perProfile is
                                // set.
                                for (Preference preference : (List<Preference>) Preference.PreferenceQueries.filter(new ActionDispatcher(17))) {
                                    ResponseHandler handler = new ResponseHandler(object, 10, preference);
                                    handler.invoke("<none>");
                                    if (preference.perProfile) {
                                        int size = extras.size();
                                        int index2 = 0;
                                        while (index2 < size) {
                                            Object extraItem = extras.get(index2);
                                            index2++;
                                            handler.invoke(extraItem);
                                        }
                                    }
                                }
                                // The cache is evicted and the provider notified only after every
                                // value is restored. Falling through to return null means the
                                // providers section was absent or excluded.
                                ConfigLoader.cache.evictAll();
                                TaskScheduler.provider.notifyChanged();
                                return Unit.INSTANCE;
                            }
                        }
                        return null;
                    }
                case 14:
                    {
                        FileCache.CacheEntry entry = (FileCache.CacheEntry) this.receiver;
                        ArrayList values = (ArrayList) this.extra;
                        ArrayUnpacker unpacker = (ArrayUnpacker) input;
                        // Reads a type byte and then an array header. NIL or a count of zero adds
                        // nothing. Otherwise entry.reader is called count times with the unpacker
                        // and the type, and each result is appended to values in order.
                        byte type = unpacker.builder.unpackByte();
                        MessageUnpacker coded = unpacker.builder;
                        int count;
                        if (coded.getNextFormat() == MessageFormat.NIL) {
                            coded.unpackNil();
                            count = 0;
                        } else {
                            count = coded.unpackArrayHeader();
                        }
                        Number number = count;
                        if (count <= 0) {
                            number = null;
                        }
                        if (number != null) {
                            int intValue = number.intValue();
                            for (; index < intValue; index++) {
                                Function2 fn = entry.reader;
                                if (fn == null) {
                                    fn = null;
                                }
                                values.add(fn.invoke(unpacker, Byte.valueOf(type)));
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 15:
                    {
                        Channel channel = (Channel) this.receiver;
                        PlaybackState state = ((PlayerKeyHandler) this.extra).state;
                        Channel2 channel2 = (Channel2) input;
                        TaskScheduler.INSTANCE.getClass();
                        // The captured channel is kept only if the repository lists channel2 among
                        // its programs. Otherwise a channel is resolved from the player's bread
                        // and channel2.
                        if (!EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, channel, false, 54).contains(channel2)) {
                            channel = null;
                        }
                        if (channel == null) {
                            channel = Bread.Factory.create(state.bread, channel2).resolveCover();
                        }
                        PlayerActivity activity = state.activity;
                        String key;
                        // The bread key is the resolved channel's id, else channel2's fallback id,
                        // else null. Playback starts with channel2 and a Bread of that key and
                        // channel2's name.
                        if (channel != null) {
                            key = channel.id;
                        } else {
                            Channel fallback = channel2.fallback;
                            key = fallback != null ? fallback.id : null;
                        }
                        String title = channel2.name;
                        PlayerActivity.startPlayback(activity, 0, null, channel2, new Bread(key, title), 0, 0L, false, 112);
                        return Unit.INSTANCE;
                    }
                case 16:
                    {
                        ActivityScreen screen = (ActivityScreen) this.receiver;
                        String path = (String) this.extra;
                        String text = (String) input;
                        String[] labels = UnitLabels.labels;
                        Closeables.hiddenString(115629109542912L, labels);
                        ActivityScreen.ProviderEditViews views = screen.views;
                        if (views == null) {
                            Closeables.hiddenString(115641994444800L, labels);
                            views = null;
                        }
                        // Splits the path at its last slash, so a/b/c gives folder a/b/ and name
                        // c. A path without a slash fills both fields with the whole path, and the
                        // folder gains a trailing slash.
                        views.folderText.setText(StringChecks.trim(StringChecks.substringBeforeLast('/', path, path)).toString() + "/");
                        ActivityScreen.ProviderEditViews views2 = screen.views;
                        if (views2 == null) {
                            Closeables.hiddenString(115650584379392L, labels);
                            views2 = null;
                        }
                        views2.nameText.setText(StringChecks.trim(StringChecks.substringAfterLast('/', path, path)).toString());
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        ActivityScreen.ProviderEditViews views = (ActivityScreen.ProviderEditViews) this.receiver;
                        ActivityScreen screen = (ActivityScreen) this.extra;
                        String text = (String) input;
                        Closeables.hiddenString(129948530507776L, UnitLabels.labels);
                        TextView nameView = views.nameText;
                        // Puts the received text into the name field, moves focus there, then
                        // refreshes the screen with true.
                        nameView.setText(text);
                        views.focusView(nameView);
                        screen.refresh(true);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the JSON and reader calls without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
