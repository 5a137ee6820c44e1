/*
 * Wraps one deferred job in a Function0 that casts its four Object slots according to kind only
 * when invoked. The jobs are: parsing JSON into toggle items or VOD nodes, running a service check
 * with fallback session attempts, opening a settings text dialog, forwarding a request, reacting
 * to an accepted URL, recording a watched item, running a setting action and reading a playlist
 * file. Constructors only store references, so all work happens in invoke, on the calling thread.
 * Checked exceptions from any branch escape through rethrow.
 */
package app.iptv;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;

import app.actions.SettingAction;
import app.channels.ActivityRequest;
import app.channels.EpgRepository;
import app.channels.ChannelUtils;
import app.channels.Closeables;
import app.channels.EventDispatchTask;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.channels.ChannelUtils;
import app.lists.ListBuilder;
import app.core.ProviderLogin;
import app.core.ProviderSettingsMenu;
import app.core.UiHelper;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodFieldParser;
import app.folder.VodNode;
import app.util.ObjectUtils;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.net.Service;
import app.browse.TaskDispatcher;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.WatchedPayload;
import spec.RequestSpec;
import net.rentarex.BaseRequest;
import app.functions.Callback;
import app.refs.CategoryHolder;
import app.serial.StringUtils;
import app.settings.MenuState;
import app.settings.ActionConfig;
import app.settings.SettingsScreen;
import app.tasks.ActionTask;
import app.tasks2.BottomSheet;
import app.tasks2.MultiAction;
import app.tasks2.SearchDialog;
import app.tasks2.TextInputDialog;
import app.ui.actions.PlaylistFileProvider;
import app.units.UnitLabels;
import com.google.android.gms.internal.play_billing.z5_2;
import kotlin.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.EmptyLists;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import studio.daldefen.ottnavigator.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TaskRunner implements Function0 {
    public final int kind;
    /**
     * The slots have no fixed meaning. Each constructor fills them in its own order, and a branch
     * reads them in the order its matching constructor used; for example, kind 2 keeps the query
     * in third and kind 8 keeps the file in fourth.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Sets kind 8, which no case names, so invoke runs the default branch that reads the file or
     * content URI.
     */
    public TaskRunner(Uri uri, PlaylistFileProvider provider, File file, String name) {
        kind = 8;
        this.first = uri;
        this.second = provider;
        this.fourth = file;
        third = name;
    }

    /**
     * Maps value to value4 directly onto first through fourth. kind must match the types the
     * chosen branch casts to, or invoke fails with a ClassCastException.
     */
    public TaskRunner(Object value, Object value2, Object value3, Object value4, int i) {
        kind = i;
        first = value;
        second = value2;
        third = value3;
        fourth = value4;
    }

    public TaskRunner(String query, ProviderSettingsMenu menu, List items, LinkedHashMap selections) {
        kind = 2;
        third = query;
        this.first = menu;
        this.second = items;
        this.fourth = selections;
    }

    public TaskRunner(PlaylistStore.PlaylistEntry entry, String key, ActivityRequest request, JsonFieldHandler loader) {
        kind = 4;
        this.first = entry;
        third = key;
        this.second = request;
        this.fourth = loader;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            int type = 2;
            int progress = 0;
            switch (i) {
                case 0: {
                    JsonReader reader = (JsonReader) this.first;
                    ToggleItem.Section section = (ToggleItem.Section) this.second;
                    String firstText = (String) third;
                    String secondText = (String) this.fourth;
                    ToggleItem.RawItem entry = new ToggleItem.RawItem();
                    // The item is attached to the section before parsing, so it stays in the list
                    // even if buildTree throws part way.
                    section.items.add(entry);
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReaders.buildTree(reader, new TaskDispatcher(entry, reader, firstText, secondText));
                    return Unit.INSTANCE;
                }
                case 1: {
                    Function0 firstSource = (Function0) this.first;
                    Function0 secondSource = (Function0) this.second;
                    ProviderLogin.Session session = (ProviderLogin.Session) third;
                    Activity activity = (Activity) this.fourth;
                    String firstValue = (String) firstSource.invoke();
                    Unit result;
                    // The suppliers are called in order. A null from the first means the second is
                    // never called, and a null from either ends the job with nothing sent.
                    if (firstValue == null) {
                        result = Unit.INSTANCE;
                    } else {
                        String secondValue = (String) secondSource.invoke();
                        if (secondValue == null) {
                            result = Unit.INSTANCE;
                        } else {
                            Pair[] params = new Pair[3];
                            String[] strings = UnitLabels.labels;
                            Closeables.hiddenString(17952963297280L, strings);
                            Closeables.hiddenString(17991618002944L, strings);
                            check: {
                                try {
                                    Service service = session.service;
                                    String name = Closeables.hiddenString(18017387806720L, strings);
                                    String value = Closeables.hiddenString(18064632446976L, strings);
                                    params[0] = new Pair<>(name, value);
                                    String name2 = Closeables.hiddenString(18073222381568L, strings);
                                    params[1] = new Pair<>(name2, null);
                                    String name3 = Closeables.hiddenString(18120467021824L, strings);
                                    params[2] = new Pair<>(name3, null);
                                    // A reply containing the checked key skips every fallback
                                    // attempt. Any other reply, or an exception (which is only
                                    // logged), falls through to the attempts.
                                    if (service.request(ia.z_2.M(params), false).containsKey(Closeables.hiddenString(18202071400448L, strings))) {
                                        break check;
                                    }
                                } catch (Exception e) {
                                    NetworkUtils.logError(e, null);
                                }
                                // error starts as a fixed text. Each later attempt runs only while
                                // error is non-null, so an attempt that returns null stops the
                                // chain. The first attempt runs only when the c0 test on
                                // firstValue passes.
                                String error = Closeables.hiddenString(18287970746368L, strings);
                                if (db.l_2.c0(firstValue, Closeables.hiddenString(18292265713664L, strings), false)) {
                                    error = session.attempt(Closeables.hiddenString(18313740550144L, strings), firstValue, secondValue);
                                }
                                if (error != null) {
                                    error = session.attempt(Closeables.hiddenString(18408229830656L, strings), firstValue, secondValue);
                                }
                                if (error != null) {
                                    error = session.attempt(Closeables.hiddenString(18476949307392L, strings), firstValue, secondValue);
                                }
                                // Only an error left after all attempts reaches the user, prefixed
                                // with ERR:.
                                if (error != null) {
                                    boolean ready = UiHelper.ready;
                                    UiHelper.show(activity, "ERR:".concat(error), null);
                                }
                            }
                            result = Unit.INSTANCE;
                        }
                    }
                    return result;
                }
                case 2: {
                    String str = (String) third;
                    ProviderSettingsMenu menu = (ProviderSettingsMenu) this.first;
                    List items = (List) this.second;
                    LinkedHashMap selections = (LinkedHashMap) this.fourth;
                    // The dialog receives the activity from menu and two callbacks: MultiAction
                    // over items, and JsonDispatcher over selections, str and menu.
                    new TextInputDialog(str, false, null, 14).showDialog(menu.activity, new MultiAction(menu, 9, items), new JsonDispatcher(selections, str, menu, 2));
                    return Unit.INSTANCE;
                }
                case 3:
                    ((BaseRequest) this.first).execute((RequestSpec) this.second, (Function2) third, (Callback) this.fourth);
                    return Unit.INSTANCE;
                case 4: {
                    PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.first;
                    String key = (String) third;
                    ActivityRequest request = (ActivityRequest) this.second;
                    JsonFieldHandler loader = (JsonFieldHandler) this.fourth;
                    BaseProvider provider = entry.session;
                    // For an accepted key, loader and entry are handed to an EventDispatchTask on
                    // the main handler. For a rejected key, the error_occurred string resource and
                    // the request's activity are passed to z5_2.m.
                    if (provider.acceptsUrl(key)) {
                        Lazy handlerHolder = NetworkUtils.mainHandler;
                        // delay is always -1, so the task is posted at once and the postDelayed
                        // branch never runs.
                        long delay = Integer.valueOf(-1).longValue();
                        EventDispatchTask task = new EventDispatchTask(loader, entry);
                        if (delay <= 0L) {
                            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    } else {
                        PlaylistStore store = PlaylistStore.INSTANCE;
                        boolean ready = UiHelper.ready;
                        Activity activity = request.activity;
                        BaseApplication app = BaseApplication.instance;
                        z5_2.m(appnovatica.tv.R.string.error_occurred, activity, null);
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    VodNode vodNode = (VodNode) this.first;
                    Epg programme = (Epg) this.second;
                    Show liveItem = (Show) third;
                    Integer lastProgress = (Integer) this.fourth;
                    String key = ChannelUtils.buildKey(vodNode, programme, liveItem);
                    Unit result;
                    // A null key from buildKey means there is nothing to record, and the history
                    // is left untouched.
                    if (key == null) {
                        result = Unit.INSTANCE;
                    } else {
                        // type defaults to 2 for a programme, becomes 3 for a VOD node and 1 for a
                        // live show. itemRef is the node position or the channel number, or 0 when
                        // no channel matches.
                        int itemRef;
                        if (vodNode != null) {
                            programme = vodNode.info;
                            itemRef = vodNode.position;
                            type = 3;
                        } else if (programme != null) {
                            Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channels, programme.key);
                            itemRef = channel != null ? channel.number : 0;
                        } else {
                            // With no node, programme or live item, there is nothing to describe,
                            // so the branch returns before touching the history.
                            if (liveItem == null) {
                                return Unit.INSTANCE;
                            }
                            programme = liveItem.toProgramme();
                            Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channels, liveItem.channelId);
                            itemRef = channel != null ? channel.number : 0;
                            type = 1;
                        }
                        Lazy handlerHolder = NetworkUtils.mainHandler;
                        // The cutoff is 90 days before the offset-corrected clock; older entries
                        // are dropped below.
                        long cutoff = System.currentTimeMillis() + NetworkUtils.timeOffset - StringUtils.daysToMillis(90);
                        List cached = ChannelUtils.cachedList;
                        // The stored history is loaded on first use and kept in
                        // ChannelUtils.cachedList. When nothing is stored, the cache stays null
                        // and the load repeats on the next call.
                        if (cached == null) {
                            CacheEntry stored = ConfigLoader.load(ConfigRegistry.watched, null);
                            WatchedPayload storedPayload;
                            if (stored != null && (storedPayload = (WatchedPayload) stored.data) != null) {
                                cached = storedPayload.items;
                            } else {
                                cached = null;
                            }
                            ChannelUtils.cachedList = cached;
                        }
                        List recent;
                        if (cached != null) {
                            ArrayList kept = new ArrayList<>();
                            Iterator iterator = cached.iterator();
                            progress = 0;
                            while (iterator.hasNext()) {
                                Object element = iterator.next();
                                WatchedPayload.WatchedItem item = (WatchedPayload.WatchedItem) element;
                                boolean keep;
                                // An entry with the same key is removed, to be replaced by the new
                                // item. Its progress is carried over even when that entry is older
                                // than the cutoff.
                                if (ObjectUtils.areEqual(item.key, key)) {
                                    progress = item.progress;
                                    keep = false;
                                } else if (item.time >= cutoff) {
                                    keep = true;
                                } else {
                                    keep = false;
                                }
                                if (keep) {
                                    kept.add(element);
                                }
                            }
                            recent = ia.q_2.l0(kept, 504);
                        } else {
                            recent = EmptyLists.INSTANCE;
                        }
                        // A caller progress of 30 or less is ignored in favour of the carried-over
                        // value. For example, 25 keeps the stored progress while 45 replaces it.
                        // With no matching entry and no usable caller value, progress stays 0.
                        if (lastProgress != null) {
                            if (lastProgress.intValue() <= 30) {
                                lastProgress = null;
                            }
                            if (lastProgress != null) {
                                progress = lastProgress;
                            }
                        }
                        Lazy handlerHolder2 = NetworkUtils.mainHandler;
                        long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                        // The new item carries the offset-corrected current time. The same
                        // resulting list becomes the cache and is saved, so the cache and storage
                        // stay in step.
                        ArrayList updated = ia.q_2.e0(Collections.singletonList(new WatchedPayload.WatchedItem(key, (byte) type, now, progress,
                                itemRef, programme)), recent);
                        WatchedPayload payload = new WatchedPayload(updated);
                        ChannelUtils.cachedList = updated;
                        ConfigRegistry.watched.save(new CacheEntry(null, null, payload, 7));
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
                case 6: {
                    MenuState option = (MenuState) this.first;
                    SettingsScreen screen = (SettingsScreen) this.second;
                    ActionConfig targetOption = (ActionConfig) third;
                    BottomSheet sheet = (BottomSheet) this.fourth;
                    SettingAction action = new SettingAction(screen, targetOption, option, sheet, 1);
                    // A locked option runs the same SettingAction only through the parental guard;
                    // an unlocked one runs it directly.
                    if (option.locked) {
                        Lazy lockHolder = ParentalLock.restrictedCode;
                        ParentalLock.runGuarded(option.activity, new ActionTask(21, action));
                    } else {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    JsonReader reader = (JsonReader) this.first;
                    ArrayList results = (ArrayList) this.second;
                    ArrayList fields = (ArrayList) third;
                    ListBuilder builder = (ListBuilder) this.fourth;
                    CategoryHolder extra = new CategoryHolder<>();
                    GroupType groupType = GroupType.Show;
                    // Each call parses one JSON value into a new Show-type VodNode. Whatever
                    // extra.value holds after VodFieldParser finishes is paired with the node and
                    // appended to results.
                    VodNode node = new VodNode(null, groupType);
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReaders.buildTree(reader, new VodFieldParser(node, reader, fields, builder, extra));
                    Object value = extra.value;
                    results.add(new Pair(node, value));
                    return Unit.INSTANCE;
                }
                default: {
                    Uri uri = (Uri) this.first;
                    PlaylistFileProvider provider = (PlaylistFileProvider) this.second;
                    File file = (File) this.fourth;
                    String name = (String) third;
                    // A content URI takes precedence over the file. openInputStream may return
                    // null, in which case reading is skipped but finish still runs.
                    InputStream stream = uri != null ? provider.context.getContentResolver().openInputStream(uri)
                            : new FileInputStream(file);
                    if (stream != null) {
                        try {
                            provider.read(stream);
                            Unit done = Unit.INSTANCE;
                        } catch (Throwable th) {
                            // A read failure closes the stream through closeFinally and
                            // propagates, so finish is not called in that case.
                            try {
                                throw th;
                            } finally {
                                Closeables.closeFinally(stream, th);
                            }
                        }
                        stream.close();
                    }
                    provider.finish(name);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Lets checked exceptions pass through a method that does not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
