/*
 * Holds a `kind` number plus two captured objects (`target`, `extra`) and runs one of several
 * unrelated actions when invoked with a single argument. `invoke` switches on `kind`, casts
 * `target` and `extra` to the types that branch needs, and treats the argument as that call's
 * input: a JSON field name, a channel, a reader or a value packer. Some branches post a task to
 * the `Handler` held by `NetworkUtils.sharedLogger` instead of working in place. Others fill model
 * objects field by field from a shared `JsonReader`, load EPG sources, start playback, or write a
 * backup through a `ValuePacker` in a fixed order. Checked exceptions from any branch leave
 * `invoke` unwrapped through `rethrow`.
 */
package app.tasks2;

import actions.PasswordCheckTask;

import android.content.Context;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.SparseArray;

import actions.AccountDevicesMenu;

import app.backup.FileCache;
import app.backup.BackupOptions;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import app.channels.ActivityRequest;
import app.channels.Closeables;
import app.channels.CategoryManager;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.units.UnitLabels;

import app.collections.CollectionUtils;
import app.collections.EmptyMaps;
import app.sequences.LazyIterable;
import app.collections.ListUtils;
import app.collections.MapUtils;

import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;

import app.epg.search.EpgChannel;
import app.epg.search.EpgListeners;
import app.epg.search.EpgSession;
import app.epg.search.XmltvParser;
import app.epg.search.SourceReader;
import app.epg.search.BatchCollector;
import app.epg.search.MoveCategoryAction;

import kotlin.jvm.functions.Function2;
import app.functions.Callback;

import helpers.ProviderNames;
import app.core.TextCleaner;

import app.refs.CategoryHolder;

import app.iptv.DispatchTask;
import app.iptv.FieldParser;
import app.iptv.JsonDispatcher;
import app.iptv.JsonFieldHandler;
import app.iptv.PortalApi;
import app.iptv.PortalClient;
import app.iptv.TaskRunner;


import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.epg2.Epg;

import app.ui.Bread;

import app.util.ObjectUtils;

import org.msgpack.core.MessagePacker;

import app.tasks.ChannelVideoView;

import app.lists.ListBuilder;

import app.display.PlayerStatusChecker;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playback.Provider;

import app.playstate.ConfigRegistry;
import prefs.LoginFilter;
import app.playstate.Preference;

import registry.RegistryList;

import app.core3.ProviderSelector;

import app.sequences.FilterSequence;
import app.sequences.Sequences;

import app.settings.MainSettingsScreen;
import app.settings.MenuState;
import app.settings.Settings2;

import app.serial.CharUtils;
import app.serial.StringUtils;

import app.text.NumberParser;
import app.text.StringChecks;

import app.folder.VodNode;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

import java.io.Reader;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared callback; {@code kind} selects which action runs on the given argument.
 */
public final class ActionDispatcher2 implements Callback, TextChangeHandler {
    // invoke under the name that the session backup calls.
    public final Object a(Object obj) {
        return invoke(obj);
    }

    /**
     * Selects the branch in `invoke`; the values 0 to 14 have their own cases and any other value
     * runs the playback branch under `default`.
     */
    public final int kind;
    /**
     * Primary captured object for the branch; its type depends on `kind`, and a mismatch fails
     * with `ClassCastException` inside `invoke`.
     */
    public final Object target;
    /**
     * Secondary captured object for the branch; also cast per `kind`, and some branches accept
     * `null` here (the pane in case 9, the channel in the default case).
     */
    public final Object extra;

    /**
     * Always builds a kind-12 dispatcher that reads VOD metadata fields from `jsonReader` into
     * `vodNode`; the string argument is not stored.
     */
    public ActionDispatcher2(JsonReader jsonReader, VodNode vodNode, String str) {
        this.kind = 12;
        this.target = jsonReader;
        this.extra = vodNode;
    }

    /**
     * General constructor; the caller must pass a `target` and `extra` whose types match what the
     * chosen `kind` branch casts them to.
     */
    public ActionDispatcher2(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Most branches return `Unit.INSTANCE`; case 3 returns a `Pair` of the node and a flag, and
     * cases 9 and 10 return a `Boolean` that the caller receives as the result.
     */
    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits in one `try`, so `IOException` from `JsonReader` and
        // `JSONException` from `org.json` can pass through `invoke`, which declares no checked
        // exceptions.
        try {
            switch (this.kind) {
                case 0: {
                    SearchDialog.DialogViews nameInput = (SearchDialog.DialogViews) this.target;
                    SearchDialog groupDialog = (SearchDialog) extra;
                    String groupName = (String) obj;
                    // Each call bumps the dialog's shared generation counter and hands the new
                    // value to the updater, so every keystroke produces a distinct generation
                    // number.
                    int incrementAndGet = nameInput.generation.incrementAndGet();
                    Lazy lazy0 = NetworkUtils.sharedLogger;
                    // With the delay fixed at 500 ms, the `else` branch runs and the group-name
                    // update is posted to run half a second later on the handler.
                    long delay0 = 500;
                    GroupNameUpdater updater =
                            new GroupNameUpdater(incrementAndGet, nameInput, groupName, groupDialog);
                    if (delay0 <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(updater);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(updater, delay0);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ModalController cc = (ModalController) this.target;
                    Object fromChannel = extra;
                    Channel wantedProgram = (Channel) obj;
                    Lazy lazy = NetworkUtils.sharedLogger;
                    ListWDesc listWDesc = cc.listView;
                    // A delay of -1 is not positive, so the modal task is posted at once with
                    // `post` rather than `postDelayed`.
                    long delay1 = -1;
                    // The list view is held only through a `WeakReference` inside the posted task;
                    // when `cc.listView` is null, the task gets a null reference instead.
                    WeakReference reference = listWDesc != null ? new WeakReference<>(listWDesc) : null;
                    ModalController.ModalTask modalTask = new ModalController.ModalTask(reference, cc, fromChannel);
                    if (delay1 <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(modalTask);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(modalTask, delay1);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    // Field-name callback for a JSON object walk: `obj` is the name just read, and
                    // the branch must consume exactly one value so the reader stays positioned at
                    // the next name.
                    ArrayList arrayList = (ArrayList) this.target;
                    JsonReader jsonReader = (JsonReader) extra;
                    String nextName = (String) obj;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(87385404604416L, labels);
                    // Only the field whose name equals this label from `UnitLabels.labels` has its
                    // string value collected; every other field's value is skipped.
                    if (ObjectUtils.areEqual(nextName, Closeables.hiddenString(87402584473600L, labels))) {
                        arrayList.add(jsonReader.nextString());
                    } else {
                        jsonReader.skipValue();
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    // Returns the node paired with a flag: `FALSE` when `firstIndex` is non-zero,
                    // `TRUE` when there is no cached path, otherwise whether the portal reports a
                    // count of zero.
                    PortalClient portalClient = (PortalClient) this.target;
                    String key = (String) extra;
                    VodNode it = (VodNode) obj;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(65339337474048L, labels);
                    if (it.firstIndex != 0) {
                        return new Pair<>(it, Boolean.FALSE);
                    }
                    String cachedPath = it.cachedPath;
                    if (cachedPath == null) {
                        return new Pair<>(it, Boolean.TRUE);
                    }
                    // The cached path is split on ':' and its second piece is passed on; for
                    // "a:b:c" the id sent to `fetchCount` is "b", together with a fixed label and
                    // the captured key.
                    boolean e10 = portalClient.fetchCount(
                            (String) StringChecks.splitByChars(cachedPath, new char[]{':'}, 6).get(1),
                            Closeables.hiddenString(65356517343232L, labels), key) == 0;
                    return new Pair<>(it, Boolean.valueOf(e10));
                }
                case 4: {
                    // Collects flat string fields of the current JSON object into the captured map
                    // under their names.
                    JsonReader jsonReader2 = (JsonReader) this.target;
                    Map hashMap = (HashMap) extra;
                    String n4 = (String) obj;
                    Closeables.hiddenString(64759516889088L, UnitLabels.labels);
                    // Array values are skipped, because `nextString` cannot read a `BEGIN_ARRAY`
                    // token; all other values go through `nextString` and are stored under the
                    // field name.
                    if (jsonReader2.peek() == JsonToken.BEGIN_ARRAY) {
                        jsonReader2.skipValue();
                    } else {
                        hashMap.put(n4, jsonReader2.nextString());
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Maps one field of a stream-info JSON object onto the captured `StreamInfo`;
                    // each case reads exactly one value so the surrounding object loop stays in
                    // step.
                    PortalApi.StreamInfo streamInfo = (PortalApi.StreamInfo) this.target;
                    JsonReader jsonReader3 = (JsonReader) extra;
                    String n6 = (String) obj;
                    switch (n6) {
                        case "release_date":
                            streamInfo.releaseDate = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case "container_extension":
                            streamInfo.containerExtension = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case "trailer":
                        // Both trailer keys write the same field, and a blank value leaves any
                        // earlier trailer in place.
                        case "youtube_trailer": {
                            String trailer = StringUtils.trimToNull(jsonReader3.nextString());
                            if (trailer != null) {
                                streamInfo.trailer = trailer;
                            }
                            return Unit.INSTANCE;
                        }
                        case "rating": {
                            String rating = StringUtils.trimToNull(jsonReader3.nextString());
                            if (rating != null) {
                                char charAt = rating.charAt(0);
                                // The rating is kept only if its first character is a digit (':'
                                // follows '9' in ASCII) and it is shorter than 10 characters. For
                                // example, "7,5" passes and becomes 7.5 after the comma is turned
                                // into a dot, while "N/A" is dropped.
                                if ('0' > charAt || charAt >= ':' || rating.length() >= 10) {
                                    rating = null;
                                }
                                if (rating != null) {
                                    streamInfo.rating = NumberParser.parseDouble(rating.replace(',', '.'));
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        case "direct_source":
                            streamInfo.directSource = StringUtils.trimToNull(jsonReader3.nextString());
                            return Unit.INSTANCE;
                        case "stream_id":
                            streamInfo.streamId = jsonReader3.nextInt();
                            return Unit.INSTANCE;
                        case "cast":
                            streamInfo.cast = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case "name":
                            streamInfo.name = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case "plot":
                            streamInfo.plot = StringUtils.trimToNull(jsonReader3.nextString());
                            return Unit.INSTANCE;
                        case "tmdb":
                            // `tmdb` and `genre` are read through `JsonReaders.readStringValue`
                            // rather than `nextString`, unlike the neighbouring fields.
                            streamInfo.tmdb = StringUtils.trimToNull(JsonReaders.readStringValue(jsonReader3, null, null));
                            return Unit.INSTANCE;
                        case "year": {
                            // The year is parsed in base 10 and stored only when it parses to a
                            // positive number; "0" or "abc" keep the previous year.
                            Number number = NumberParser.parseInt(10, jsonReader3.nextString());
                            if (number != null) {
                                int intValue = number.intValue();
                                if (intValue > 0) {
                                    streamInfo.year = intValue;
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        case "added":
                            // `added` and `stream_id` use `nextInt`, so these values must be
                            // numeric or numeric strings that `JsonReader` can coerce.
                            streamInfo.added = jsonReader3.nextInt();
                            return Unit.INSTANCE;
                        case "genre": {
                            String genre = StringUtils.trimToNull(JsonReaders.readStringValue(jsonReader3, null, null));
                            if (genre != null) {
                                streamInfo.genre = genre;
                            }
                            return Unit.INSTANCE;
                        }
                        case "is_adult":
                            // Only the exact string "1" marks the stream as adult; "0", "true" or
                            // an empty value give `false`.
                            streamInfo.isAdult = ObjectUtils.areEqual(jsonReader3.nextString(), "1");
                            return Unit.INSTANCE;
                        case "title": {
                            String title = StringUtils.trimToNull(jsonReader3.nextString());
                            // A non-blank `title` overrides `name`, while a blank one keeps
                            // whatever `name` already holds, so the two keys can arrive in either
                            // order.
                            streamInfo.name = title == null ? streamInfo.name : title;
                            return Unit.INSTANCE;
                        }
                        case "director":
                            streamInfo.director = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case "category_id":
                            streamInfo.categoryId = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        case "stream_icon":
                            streamInfo.streamIcon = jsonReader3.nextString();
                            return Unit.INSTANCE;
                        default:
                            // Unknown keys must still have their value consumed; without
                            // `skipValue`, the next `nextName` would fail.
                            jsonReader3.skipValue();
                            return Unit.INSTANCE;
                    }
                }
                case 6: {
                    AccountDevicesMenu menu = (AccountDevicesMenu) this.target;
                    String key = (String) extra;
                    boolean booleanValue = (Boolean) obj;
                    Lazy lazy2 = NetworkUtils.sharedLogger;
                    // The delay is -1, so the password-check task for `key` is posted to the
                    // handler immediately.
                    long delay6 = -1;
                    PasswordCheckTask passwordCheckTask =
                            new PasswordCheckTask(booleanValue, menu, key);
                    if (delay6 <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(passwordCheckTask);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(passwordCheckTask, delay6);
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    ActivityRequest request = (ActivityRequest) this.target;
                    JsonFieldHandler callback = (JsonFieldHandler) extra;
                    String url = (String) obj;
                    // Builds a fresh playlist entry for the request's provider and starts loading
                    // `url` into it in the background.
                    Provider listener = request.listener;
                    String name = listener.name;
                    String displayName = listener.getDisplayName();
                    PlaylistStore.PlaylistEntry playlistEntry = new PlaylistStore.PlaylistEntry(name, displayName, listener);
                    playlistEntry.title = ProviderNames.describe(playlistEntry, null, null, 14);
                    // The provider's factory creates the session from the entry; the next two
                    // lines link entry and session to each other before the entry is enabled and
                    // handed to the background task.
                    BaseProvider provider = (BaseProvider) listener.factory.invoke(playlistEntry);
                    playlistEntry.session = provider;
                    provider.account = playlistEntry;
                    playlistEntry.enabled = true;
                    NetworkUtils.scheduleDefault(new TaskRunner(playlistEntry, url, request, callback));
                    return Unit.INSTANCE;
                }
                case 8: {
                    // Loads EPG data for one channel: picks the index to match against, returns
                    // early when there is nothing to match, then reads the channel's source while
                    // recording progress lines in `epgSession.keys`.
                    EpgSession epgSession = (EpgSession) this.target;
                    SparseArray<EpgSession.EpgIndex> sparseArray = epgSession.indexes;
                    EpgListeners epgListeners = (EpgListeners) extra;
                    EpgChannel ch = (EpgChannel) obj;
                    String url = ch.name;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(30949534334976L, labels);
                    List list = ch.sourceIds;
                    EpgSession.EpgIndex source;
                    // No source ids means the session's default index is used; a single id looks
                    // up that index directly, which yields null if it is absent.
                    if (list == null) {
                        source = epgSession.defaultIndex;
                    } else if (list.size() == 1) {
                        source = sparseArray.get(((Number) ListUtils.first(list)).intValue());
                    } else {
                        ArrayList arrayList2 = new ArrayList<>();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            EpgSession.EpgIndex epgIndex = sparseArray.get(((Number) iterator.next()).intValue());
                            if (epgIndex != null) {
                                arrayList2.add(epgIndex);
                            }
                        }
                        // With several ids, missing indexes are dropped. If fewer than two remain,
                        // the first one (or null) is used; otherwise the entries of all of them
                        // are merged into one new index.
                        if (arrayList2.size() < 2) {
                            source = (EpgSession.EpgIndex) ListUtils.firstOrNull(arrayList2);
                        } else {
                            ArrayList<Channel2> arrayList3 = new ArrayList<>(1000);
                            Iterator it3 = arrayList2.iterator();
                            while (it3.hasNext()) {
                                arrayList3.addAll(((EpgSession.EpgIndex) it3.next()).entries);
                            }
                            source = new EpgSession.EpgIndex(arrayList3, true);
                        }
                    }
                    // Nothing is loaded when no index was found or the chosen index has no
                    // entries.
                    if (source == null || source.entries.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    String label = ch.getLabel();
                    MoveCategoryAction moveCategoryAction = new MoveCategoryAction(epgSession, label, epgListeners, source, ch, 0);
                    // A null source name runs the move action directly against the chosen index; a
                    // blank name, or one with no '.', returns without loading anything.
                    if (url == null) {
                        moveCategoryAction.invoke();
                        return Unit.INSTANCE;
                    } else if (StringChecks.isBlank(url) || !StringChecks.containsChar(url, '.')) {
                        return Unit.INSTANCE;
                    }
                    CopyOnWriteArrayList copyOnWriteArrayList = epgSession.keys;
                    copyOnWriteArrayList.add("loading epg source " + label + "\u2026");
                    BatchCollector epgTask = new BatchCollector(epgSession, ch);
                    Lazy lazy3 = NetworkUtils.sharedLogger;
                    // Start and end times both add `NetworkUtils.lastErrorTime`, and the elapsed
                    // time is the difference of the two.
                    long startTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    try {
                        DispatchTask wait = new DispatchTask(epgSession, source, epgTask, ch, 3);
                        Closeables.hiddenString(11570641895424L, labels);
                        String sourceUrl = !StringChecks.startsWith(url, Closeables.hiddenString(11587821764608L, labels), false)
                                ? "http://" + url : url;
                        int b10 = new SourceReader(sourceUrl).readSource((XmltvParser) wait.invoke(), epgSession, ch, moveCategoryAction);
                        // A non-zero result from reading the source sends the channel to
                        // `loadFallback` together with that result code.
                        if (b10 != 0) {
                            EpgListeners.loadFallback(ch, epgSession, wait, b10);
                        }
                    } catch (Exception e11) {
                        String msg;
                        // Timeouts are logged with the app's localized timeout text, and other
                        // failures as "ClassName:message". Both are also passed to
                        // `reportException`, so a failing source does not abort the caller.
                        if (e11 instanceof SocketTimeoutException) {
                            BaseApplication app = BaseApplication.instance;
                            msg = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.err_timeout);
                        } else {
                            msg = e11.getClass().getSimpleName() + ":" + e11.getMessage();
                        }
                        copyOnWriteArrayList.add(label + ": ERR:" + msg);
                        NetworkUtils.reportException(e11, null);
                    } finally {
                        // Runs on success and on failure: it logs the duration in whole seconds
                        // through integer division (2500 ms gives "2s") and then finishes the
                        // batch collector.
                        copyOnWriteArrayList.add(label + ": end ("
                                + (System.currentTimeMillis() + NetworkUtils.lastErrorTime - startTime) / 1000L + "s)");
                        epgTask.finish();
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    // Opens a channel chosen from a list item in the studio screen, either in a
                    // new pane or in the given pane.
                    StudioActivity activity = (StudioActivity) this.target;
                    ChannelVideoView channelPane = (ChannelVideoView) extra;
                    int defaultIndex = StudioActivity.defaultIndex;
                    Closeables.hiddenString(4849018077184L, UnitLabels.labels);
                    // A `Channel2` is used as is, and a `Show` is resolved to its channel by id;
                    // any other item type returns `TRUE` without doing anything.
                    boolean z2 = obj instanceof Channel2;
                    Channel2 channel;
                    if (z2) {
                        channel = (Channel2) obj;
                    } else {
                        if (!(obj instanceof Show)) {
                            return Boolean.TRUE;
                        }
                        channel = EpgRepository.findProgramById(TaskScheduler.channelSource, ((Show) obj).channelId);
                    }
                    CopyOnWriteArrayList<ChannelVideoView> copyOnWriteArrayList2 = activity.panes;
                    ArrayList arrayList4 = new ArrayList<>();
                    // Gathers the channels already playing in panes, skipping empty panes, so the
                    // selector can take them into account.
                    for (ChannelVideoView pane : copyOnWriteArrayList2) {
                        Channel2 channel2 = pane.getChannel();
                        if (channel2 != null) {
                            arrayList4.add(channel2);
                        }
                    }
                    Channel2 selected = ProviderSelector.select(activity, channel, arrayList4);
                    // A null from `ProviderSelector.select` means nothing is opened. With no
                    // target pane, a new channel is added; otherwise playback starts in that pane,
                    // passing the programme when the item was a `Show`.
                    if (selected != null) {
                        if (z2) {
                            if (channelPane == null) {
                                StudioActivity.addChannel(activity, selected, null, 6);
                            } else {
                                StudioActivity.startPlayback(activity, channelPane, selected, null, 12);
                            }
                        } else if (obj instanceof Show) {
                            if (channelPane == null) {
                                StudioActivity.addChannel(activity, selected, ((Show) obj).toProgramme(), 4);
                            } else {
                                StudioActivity.startPlayback(activity, channelPane, selected, ((Show) obj).toProgramme(), 8);
                            }
                        }
                    }
                    // The branch always reports `TRUE`, including when no channel was selected.
                    return Boolean.TRUE;
                }
                case 10: {
                    String title = (String) this.target;
                    MenuState menuState = (MenuState) extra;
                    String entry = (String) obj;
                    Closeables.hiddenString(142846317297664L, UnitLabels.labels);
                    // Returns `FALSE` for any menu entry other than the captured title; only an
                    // exact match opens the main settings screen and returns `TRUE`.
                    if (!ObjectUtils.areEqual(entry, title)) {
                        return Boolean.FALSE;
                    }
                    new MainSettingsScreen().show(menuState.activity, null);
                    return Boolean.TRUE;
                }
                case 11: {
                    // Parses the reader's content with the list builder and stores the result in
                    // the holder.
                    CategoryHolder categoryHolder = (CategoryHolder) this.target;
                    ListBuilder listBuilder = (ListBuilder) extra;
                    Reader reader = (Reader) obj;
                    Lazy lazy5 = JsonReaders.SUCCESS_LOG_HOLDER;
                    // The reader is created in lenient mode before parsing starts.
                    JsonReader js = JsonReaders.lenientReader(reader);
                    try {
                        try {
                            // When parsing throws an `Exception`, it is reported along with the
                            // reader's `toString`, and `categoryHolder.value` keeps its earlier
                            // value.
                            categoryHolder.value = listBuilder.read(js);
                        } catch (Exception e13) {
                            Lazy lazy6 = NetworkUtils.sharedLogger;
                            NetworkUtils.reportException(e13, js.toString());
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            UnitLabels.closeFinally(js, th);
                        }
                    }
                    // On the normal path the reader is closed here, after the holder has been
                    // updated or the error reported.
                    js.close();
                    return Unit.INSTANCE;
                }
                case 12: {
                    // Maps one field of a VOD metadata object onto `vodNode.info`; as with the
                    // other field callbacks, every case consumes exactly one value.
                    JsonReader jsonReader4 = (JsonReader) this.target;
                    VodNode vodNode = (VodNode) extra;
                    String name = (String) obj;
                    switch (name) {
                        case "poster": {
                            Epg info = vodNode.info;
                            String posterUrl = StringUtils.trimToNull(jsonReader4.nextString());
                            // A blank poster keeps the existing image instead of clearing it.
                            info.image = posterUrl == null ? vodNode.info.image : posterUrl;
                            break;
                        }
                        case "released": {
                            Epg info = vodNode.info;
                            String released = jsonReader4.nextString();
                            int year = vodNode.info.year;
                            // The release text is parsed in base 10; text that does not parse
                            // keeps the current info.year.
                            Number parsedYear = NumberParser.parseInt(10, released);
                            info.year = parsedYear == null ? year : parsedYear.intValue();
                            break;
                        }
                        case "cast": {
                            Epg info = vodNode.info;
                            // The comma-separated value is split, each piece trimmed, and blank
                            // pieces dropped; "A, ,B" becomes ["A", "B"]. The same scheme fills
                            // the genre, director and country lists.
                            Iterable iterable = StringChecks.splitByChars(jsonReader4.nextString(), new char[]{','}, 6);
                            ArrayList<String> list = new ArrayList<>();
                            for (String part : (Iterable<String>) iterable) {
                                String trimmed = StringUtils.trimToNull(part);
                                if (trimmed != null) {
                                    list.add(trimmed);
                                }
                            }
                            info.cast = list;
                            break;
                        }
                        case "name": {
                            // The cleaned name is split on newlines, non-blank lines are trimmed
                            // and joined with single spaces, so "Film\n  Part 2 " becomes "Film
                            // Part 2".
                            Iterable iterable = StringChecks.splitByStrings(
                                    TextCleaner.clean(jsonReader4.nextString()), new String[]{"\n"}, 0, 6);
                            ArrayList list = new ArrayList<>();
                            for (String part : (Iterable<String>) iterable) {
                                String trimmed = StringUtils.trimToNull(part);
                                if (trimmed != null) {
                                    list.add(trimmed);
                                }
                            }
                            String joined = StringUtils.trimToNull(ListUtils.joinToString(list, " ", null, null, null, 62));
                            if (joined != null) {
                                // A non-blank `info.title` takes precedence over the joined name;
                                // the node's name changes only when the joined text is non-blank.
                                String title = StringUtils.trimToNull(vodNode.info.title);
                                vodNode.setName(title != null ? title : joined);
                            }
                            break;
                        }
                        case "about": {
                            Epg info = vodNode.info;
                            String about = StringUtils.trimToNull(jsonReader4.nextString());
                            // A blank description keeps the value of `getDescription()`.
                            info.description = about == null ? vodNode.info.getDescription() : about;
                            break;
                        }
                        case "genre": {
                            Epg info = vodNode.info;
                            Iterable iterable = StringChecks.splitByChars(jsonReader4.nextString(), new char[]{','}, 6);
                            ArrayList<String> list = new ArrayList<>();
                            for (String part : (Iterable<String>) iterable) {
                                String trimmed = StringUtils.trimToNull(part);
                                if (trimmed != null) {
                                    list.add(trimmed);
                                }
                            }
                            info.genres = list;
                            break;
                        }
                        case "director": {
                            Epg info = vodNode.info;
                            Iterable iterable = StringChecks.splitByChars(jsonReader4.nextString(), new char[]{','}, 6);
                            ArrayList<String> list = new ArrayList<>();
                            for (String part : (Iterable<String>) iterable) {
                                String trimmed = StringUtils.trimToNull(part);
                                if (trimmed != null) {
                                    list.add(trimmed);
                                }
                            }
                            info.directors = list;
                            break;
                        }
                        // Both rating keys write the same field, so whichever appears later in the
                        // object wins.
                        case "rating_kp":
                            vodNode.info.rating = jsonReader4.nextDouble();
                            break;
                        case "rating_imdb":
                            vodNode.info.rating = jsonReader4.nextDouble();
                            break;
                        case "country": {
                            Epg info = vodNode.info;
                            Iterable iterable = StringChecks.splitByChars(jsonReader4.nextString(), new char[]{','}, 6);
                            ArrayList<String> list = new ArrayList<>();
                            for (String part : (Iterable<String>) iterable) {
                                String trimmed = StringUtils.trimToNull(part);
                                if (trimmed != null) {
                                    list.add(trimmed);
                                }
                            }
                            info.countries = list;
                            break;
                        }
                        default:
                            // Values of unknown keys are skipped to keep the reader aligned with
                            // the next field name.
                            jsonReader4.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    // Writes one backup record into the packer in a fixed sequence: changed
                    // settings map, option map, playlists JSON, channel-flag JSON, and
                    // registry/preference JSON. The string values may be null when their part is
                    // excluded.
                    BackupOptions backupOptions = (BackupOptions) this.target;
                    ArrayList list2 = (ArrayList) extra;
                    ValuePacker it6 = (ValuePacker) obj;
                    Map optionMap = EmptyMaps.EMPTY;
                    Closeables.hiddenString(184683593728L, UnitLabels.labels);
                    Map map;
                    // Only exportable settings whose current value is non-null and differs from
                    // the default are written; with settings excluded, an empty map is packed in
                    // this slot instead.
                    if (backupOptions.includeSettings) {
                        Settings2[] settings2Arr = (Settings2[]) Settings2.allValues.getValue();
                        ArrayList arrayList6 = new ArrayList<>();
                        for (Settings2 configItem : settings2Arr) {
                            if (configItem.exportable && configItem.currentValue() != null
                                    && !ObjectUtils.areEqual(configItem.currentValue(), configItem.defaultValue())) {
                                arrayList6.add(configItem);
                            }
                        }
                        int capacity = MapUtils.capacity(CollectionUtils.sizeOrDefault(arrayList6));
                        // The map is sized from the filtered count with a floor of 16; for
                        // example, 3 changed settings still get an initial capacity of 16.
                        int initialCapacity = capacity < 16 ? 16 : capacity;
                        map = new LinkedHashMap<>(initialCapacity);
                        int settingsCount = arrayList6.size();
                        int settingsIndex = 0;
                        while (settingsIndex < settingsCount) {
                            Object item = arrayList6.get(settingsIndex);
                            settingsIndex++;
                            Settings2 settings22 = (Settings2) item;
                            map.put(settings22.key, settings22.currentValue());
                        }
                    } else {
                        map = optionMap;
                    }
                    it6.packStringMap(map);
                    if (backupOptions.includeSettings) {
                        // These six keys are mapped to pairs, and keys that yield no pair are
                        // dropped. The resulting map stays empty, becomes a singleton map, or is
                        // kept as the linked map, depending on how many pairs remain.
                        FilterSequence pairs = Sequences.mapNotNull(
                                ListUtils.asSequence(new String[]{"117", "118", "119", "125", "126", "127"}),
                                new MenuActionSwitch(12));
                        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                        FilterSequence.FilterSequenceIterator sequence = new FilterSequence.FilterSequenceIterator(pairs);
                        while (sequence.hasNext()) {
                            Pair pair = (Pair) sequence.next();
                            linkedHashMap.put(pair.first, pair.second);
                        }
                        int pairCount = linkedHashMap.size();
                        if (pairCount != 0) {
                            if (pairCount != 1) {
                                optionMap = linkedHashMap;
                            } else {
                                Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
                                optionMap = Collections.singletonMap(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // This slot is always packed, and is the empty map when settings are excluded
                    // or no pair was produced.
                    it6.packStringMap(optionMap);
                    String playlistsJson;
                    if (!backupOptions.includePlaylists) {
                        playlistsJson = null;
                    } else if (backupOptions.isFullBackup()) {
                        PlaylistStore store = PlaylistStore.INSTANCE;
                        playlistsJson = PlaylistStore.toJson((List) PlaylistStore.allItems);
                    } else {
                        PlaylistStore store = PlaylistStore.INSTANCE;
                        playlistsJson = PlaylistStore.toJson(PlaylistStore.activeItems);
                    }
                    it6.packString(playlistsJson);
                    String c5;
                    if (!backupOptions.includeChannelFlags) {
                        c5 = null;
                    } else {
                        CategoryManager channelFlags = TaskScheduler.sorter;
                        JSONObject flagsJson = new JSONObject();
                        ConcurrentSkipListSet<String> hidden = channelFlags.expandedPaths;
                        // The flag JSON has two arrays: "hidden" is filled from `expandedPaths`
                        // and "fav` from `hiddenGroupKeys` of the sorter.
                        flagsJson.put("hidden", new JSONArray(hidden));
                        Set<String> favorites = channelFlags.hiddenGroupKeys;
                        flagsJson.put("fav", new JSONArray(favorites));
                        c5 = flagsJson.toString();
                    }
                    it6.packString(c5);
                    Context context = BaseApplication.AppAccess.get();
                    boolean fullBackup = backupOptions.isFullBackup();
                    PairAction pairAction = new PairAction(4, backupOptions);
                    JSONObject jSONObject = new JSONObject();
                    RegistryList entries = ConfigRegistry.ENTRIES;
                    FilterSequence d02 = Sequences.filter(new LazyIterable(entries), new ActionFunction(12));
                    FilterSequence.FilterSequenceIterator sequence2 = new FilterSequence.FilterSequenceIterator(d02);
                    while (sequence2.hasNext()) {
                        ConfigRegistry configRegistry = (ConfigRegistry) sequence2.next();
                        JsonDispatcher jsonDispatcher = new JsonDispatcher(configRegistry, pairAction, jSONObject, 6);
                        jsonDispatcher.invoke("<none>");
                        if (configRegistry.exported) {
                            int keyCount = list2.size();
                            int keyIndex = 0;
                            while (keyIndex < keyCount) {
                                Object key = list2.get(keyIndex);
                                keyIndex++;
                                jsonDispatcher.invoke(key);
                            }
                        }
                    }
                    LockedCache<String, Preference> cache = Preference.cache;
                    for (Preference preference : (List<Preference>) Preference.Lookup.queryItems(new LoginFilter(fullBackup))) {
                        FieldParser fieldParser = new FieldParser(preference, 6, jSONObject);
                        fieldParser.invoke("<none>");
                        if (preference.autoSave) {
                            int keyCount = list2.size();
                            int keyIndex = 0;
                            while (keyIndex < keyCount) {
                                Object key = list2.get(keyIndex);
                                keyIndex++;
                                fieldParser.invoke(key);
                            }
                        }
                    }
                    // The registry and preference data go out as one JSON string in the last slot.
                    it6.packString(jSONObject.toString());
                    return Unit.INSTANCE;
                }
                case 14: {
                    FileCache.CacheEntry cacheEntry = (FileCache.CacheEntry) this.target;
                    List entry2 = (List) extra;
                    ValuePacker it9 = (ValuePacker) obj;
                    // Writes the entry's type byte and then its items. An empty list is written as
                    // nil rather than as a zero-length array, and otherwise an array header with
                    // the item count comes first.
                    it9.packByte(cacheEntry.type);
                    MessagePacker packer = it9.packer;
                    if (entry2.isEmpty()) {
                        packer.packNil();
                    } else {
                        packer.packArrayHeader(entry2.size());
                        for (Object item : entry2) {
                            Function2 callback2 = cacheEntry.writer;
                            // Each item is written by the entry's own writer into the same packer,
                            // so the writer must emit exactly one MessagePack value per item to
                            // match the header count.
                            callback2.invoke(it9, item);
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    // Starts playback of a program in the player activity with a breadcrumb built
                    // from a title and the program id.
                    PlayerStatusChecker psc = (PlayerStatusChecker) this.target;
                    Channel channel3 = (Channel) extra;
                    Channel2 zProgram = (Channel2) obj;
                    PlayerActivity playerActivity = psc.activity;
                    String str4;
                    // The breadcrumb title comes from the explicitly given channel if present,
                    // else from the program's category, else null.
                    if (channel3 != null) {
                        str4 = channel3.title;
                    } else {
                        Channel channel4 = zProgram.category;
                        str4 = channel4 != null ? channel4.title : null;
                    }
                    String channelId = zProgram.id;
                    PlayerActivity.startPlayback(playerActivity, 0, null, zProgram, new Bread(str4, channelId), 0, 0L, false, 112);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, is rethrown as is, without wrapping.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions (JsonReader, JSONObject) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to `T` is erased at runtime, so the original throwable itself is thrown; the
        // method never returns normally.
        throw (T) thrown;
    }
}
