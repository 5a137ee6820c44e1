/*
 * Bundles many small callbacks in one class: mode picks the action, and first, second and third
 * hold the objects it captured, cast to whatever types that action needs. invoke() serves the
 * argument-free kinds 22 and 29. invoke(Object) serves kinds 0 to 6 and treats every other mode as
 * a text-field edit on an ActivityScreen. The one-argument actions cover inserting a channel and
 * renumbering the stored order of the list, account password and login input, marking VOD nodes,
 * checking a stored token, and reading the fields of playlist and source JSON objects key by key.
 * The whole one-argument body runs inside a catch that rethrows unchanged, so checked exceptions
 * such as those from MessageDigest pass through the Callback interface.
 */
package app.tasks2;

import android.util.JsonReader;
import app.channels.AlternativeChannels;
import app.channels.CategoryManager;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.TaskDispatcher;
import app.channels.TaskScheduler;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.folder.SourceBase;
import app.folder.FolderBuilder;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.InputKey;
import app.serial.StringUtils;
import app.streams.SourceFormat;
import app.ui.actions.ActivityScreen;
import app.units.UnitLabels;
import actions.AccountDevicesMenu;
import actions.LoginPrompt;
import app.core.AuthListener;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import app.iptv.JsonDispatcher;
import app.functions.Callback;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.playlist.ChannelParser;
import app.refs.RequestOptions;
import app.serial.CharUtils;
import kotlin.text.Charsets;
import app.text.NumberParser;
import app.text.StringChecks;
import tokens.Tokens;
import app.util.ObjectUtils;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DispatchTask implements Callback, kotlin.jvm.functions.Function0 {
    /**
     * Selects which action both invoke methods run. The kinds handled here are 22 and 29 without
     * an argument and 0 to 6 with one; any other value falls to the text-edit branch of
     * invoke(Object).
     */
    public final int mode;
    /**
     * The captured objects are typed as Object because each mode casts them differently. Kind 0
     * uses the list, the inserted item and a ModalController, while kind 5 uses the parser, the
     * JsonReader and the target map. An object of the wrong type for the mode fails with
     * ClassCastException only when invoked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the three captured objects in order; the shorter constructors below leave the unused
     * slots null.
     */
    public DispatchTask(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** An action without argument (invoke()), of the kind given, on first and second. */
    public DispatchTask(Object first, int mode, Object second) {
        this(first, second, null, mode);
    }

    /** An action without argument (invoke()), of the kind given, on first. */
    public DispatchTask(int mode, Object first) {
        this(first, null, null, mode);
    }

    /**
     * The actions without argument: kind 22 applies a chosen display mode (from the player's key
     * handler) or makes the playlist cache of a cached source; kind 29 lists the categories again
     * after the channel menu changed one.
     */
    @Override
    public final Object invoke() {
        Object first = this.first;
        switch (this.mode) {
            case 22: {
                if (first instanceof app.display.PlayerKeyHandler) {
                    // Saved as width×height×rate, the form that applySavedMode reads.
                    android.view.Display.Mode mode = (android.view.Display.Mode) this.second;
                    app.display.PlayerKeyHandler handler = (app.display.PlayerKeyHandler) first;
                    app.settings.Settings2.put(app.settings.Settings2.EDITOR, app.settings.Settings2.savedMode,
                            mode.getPhysicalWidth() + "\u00d7" + mode.getPhysicalHeight() + "\u00d7" + mode.getRefreshRate());
                    app.display.DisplayModeSwitcher.applySavedMode(handler.activity);
                    return Unit.INSTANCE;
                }
                // Any first object that is not a PlayerKeyHandler is cast to CachedContentSource,
                // and the new PlaylistCache for that node's id is returned instead of Unit.
                return new app.backup.FileCache.PlaylistCache(((app.folder.CachedContentSource) first).node.id);
            }
            case 29:
                ((app.ui.actions.PlainVodFragment) first).initCategories();
                return Unit.INSTANCE;
            default:
                // A kind that no caller uses without argument.
                return Unit.INSTANCE;
        }
    }

    @Override // functions.Callback
    public final Object invoke(Object value) {
        // The whole body sits in one try, so a checked exception, such as one from
        // MessageDigest.getInstance, leaves through rethrow unchanged rather than wrapped.
        try {
            switch (this.mode) {
                case 0: {
                    ArrayList list = (ArrayList) this.first;
                    ModalController modalController = (ModalController) this.third;
                    int index = ((Integer) value).intValue();
                    Lazy logger = NetworkUtils.sharedLogger;
                    Object item = this.second;
                    // An index at or past the end appends, so a slot beyond the list does not
                    // throw. Otherwise the item is inserted and the later entries shift right by
                    // one.
                    if (index >= list.size()) {
                        list.add(item);
                    } else {
                        list.add(index, item);
                    }
                    // After insertion, the stored order of every entry is renumbered one-based.
                    // Channel2 entries are handled as groups of alternatives, and Channel entries
                    // singly.
                    if (item instanceof Channel2) {
                        TaskScheduler.INSTANCE.getClass();
                        ChannelCache channelCache = TaskScheduler.provider;
                        Channel2 target = (Channel2) item;
                        channelCache.getClass();
                        int size = list.size();
                        int passed = 0;
                        // passed turns to 1 once the loop reaches the inserted item. Entries up to
                        // and including it are set to their slot; entries after it are only pushed
                        // back.
                        for (int position = 0; position < size; position++) {
                            Channel2 current = (Channel2) list.get(position);
                            AlternativeChannels.AlternativeStore alternativeStore = AlternativeChannels.store;
                            // A channel with no alternatives forms a group of itself. An empty
                            // group would throw NoSuchElementException below.
                            Iterable alternatives = AlternativeChannels.alternativesOf(current);
                            if (alternatives == null) {
                                alternatives = Collections.singletonList(current);
                            }
                            if (passed == 0) {
                                Iterator it = alternatives.iterator();
                                if (!it.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                Integer order = ((Channel2) it.next()).settings().order;
                                // The group's order is the lowest order among its members. A
                                // missing order counts as Integer.MAX_VALUE, so any order that is
                                // set wins.
                                int lowest = order != null ? order.intValue() : Integer.MAX_VALUE;
                                while (it.hasNext()) {
                                    Integer nextOrder = ((Channel2) it.next()).settings().order;
                                    int candidate = nextOrder != null ? nextOrder.intValue() : Integer.MAX_VALUE;
                                    if (lowest > candidate) {
                                        lowest = candidate;
                                    }
                                }
                                int expected = position + 1;
                                // Example: a group at position 2 whose lowest order is 5 gets 3 on
                                // all its members.
                                if (lowest != expected) {
                                    Iterator updates = alternatives.iterator();
                                    while (updates.hasNext()) {
                                        ChannelInfo info = ((Channel2) updates.next()).settings();
                                        info.getClass();
                                        info.order = Integer.valueOf(expected);
                                        Unit unit = Unit.INSTANCE;
                                        TaskScheduler.INSTANCE.getClass();
                                        ChannelCache cache = TaskScheduler.provider;
                                        cache.getClass();
                                        Lazy sharedLogger = NetworkUtils.sharedLogger;
                                        // The persist throttle is triggered once per changed
                                        // member, so a group of three triggers it three times.
                                        cache.persistThrottle.trigger();
                                    }
                                }
                                // Equality uses ObjectUtils.areEqual, and this group and every
                                // group before it end with exact slot numbers.
                                if (ObjectUtils.areEqual(current, target)) {
                                    passed = 1;
                                }
                            } else {
                                Iterator it = alternatives.iterator();
                                if (!it.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                Integer order = ((Channel2) it.next()).settings().order;
                                int lowest = order != null ? order.intValue() : Integer.MAX_VALUE;
                                while (it.hasNext()) {
                                    Integer nextOrder = ((Channel2) it.next()).settings().order;
                                    int candidate = nextOrder != null ? nextOrder.intValue() : Integer.MAX_VALUE;
                                    if (lowest > candidate) {
                                        lowest = candidate;
                                    }
                                }
                                // After the inserted item, a group whose lowest order is below its
                                // one-based slot is raised to lowest plus one on all members. For
                                // example, lowest 2 at position 2 becomes 3, while lowest 4 at
                                // that position stays.
                                if (lowest < position + 1) {
                                    Iterator updates = alternatives.iterator();
                                    while (updates.hasNext()) {
                                        ChannelInfo info = ((Channel2) updates.next()).settings();
                                        info.getClass();
                                        info.order = Integer.valueOf(lowest + 1);
                                        Unit unit = Unit.INSTANCE;
                                        TaskScheduler.INSTANCE.getClass();
                                        ChannelCache cache = TaskScheduler.provider;
                                        cache.getClass();
                                        Lazy sharedLogger = NetworkUtils.sharedLogger;
                                        cache.persistThrottle.trigger();
                                    }
                                }
                            }
                        }
                    } else if (item instanceof Channel) {
                        TaskScheduler.INSTANCE.getClass();
                        ChannelCache channelCache = TaskScheduler.provider;
                        Channel target = (Channel) item;
                        channelCache.getClass();
                        int size = list.size();
                        int passed = 0;
                        for (int position = 0; position < size; position++) {
                            Channel current = (Channel) list.get(position);
                            // Example: inserting X at index 1 into A, B, C gives A, X, B, C. A
                            // gets order 1 and X gets 2, and then passed becomes 1.
                            if (passed == 0) {
                                ChannelMeta meta = current.meta();
                                meta.getClass();
                                meta.order = position + 1;
                                Unit unit = Unit.INSTANCE;
                                TaskScheduler.INSTANCE.getClass();
                                // The refresh is requested for every entry up to the inserted
                                // item, even when its order was already right.
                                TaskScheduler.provider.requestRefresh();
                                if (current.equals(target)) {
                                    passed = 1;
                                }
                            } else {
                                ChannelMeta meta = current.meta();
                                Integer order = meta.order;
                                // After X, only entries with a set order below their slot move up
                                // by one. B with order 2 at position 2 becomes 3, while C with
                                // order 4 at position 3 stays. Entries without an order are left
                                // as they are.
                                if (order != null) {
                                    int orderValue = order.intValue();
                                    int expected = position + 1;
                                    if (orderValue < expected) {
                                        meta.order = Integer.valueOf(orderValue + 1);
                                        Unit unit = Unit.INSTANCE;
                                        TaskScheduler.INSTANCE.getClass();
                                        TaskScheduler.provider.requestRefresh();
                                    }
                                }
                            }
                        }
                    }
                    // With the orders updated, the controller is dispatched with its current
                    // selection pair and the inserted item; 24 is passed as given.
                    Pair selection = modalController.selection;
                    ModalController.dispatch(modalController, (Channel) selection.first, (Channel2) selection.second, item, null, 24);
                    return Unit.INSTANCE;
                }
                case 1: {
                    AccountDevicesMenu accountDevicesMenu = (AccountDevicesMenu) this.first;
                    String account = (String) this.second;
                    String password = (String) this.third;
                    String input = (String) value;
                    String[] keys = UnitLabels.labels;
                    Closeables.hiddenString(6704443949056L, keys);
                    // Empty input becomes null before the password change, so a blank field is
                    // passed on as no value.
                    accountDevicesMenu.changePassword(account, password, StringUtils.emptyToNull(input));
                    return Unit.INSTANCE;
                }
                case 2: {
                    LoginPrompt loginPrompt = (LoginPrompt) this.first;
                    String account = (String) this.second;
                    String password = (String) this.third;
                    String input = (String) value;
                    String[] keys = UnitLabels.labels;
                    Closeables.hiddenString(4273492459520L, keys);
                    // Unlike kind 1, the input goes to the dialog as typed, with empty text kept.
                    loginPrompt.showCredentialsDialog(account, password, input, true);
                    return Unit.INSTANCE;
                }
                case 3:
                    // Kind 3 handles each VOD node passed by the caller; see updateNode.
                    return updateNode(this.first, this.second, (CategoryManager) this.third, (VodNode) value);
                case 4: {
                    String seed = (String) this.first;
                    AuthListener authListener = (AuthListener) this.second;
                    TaskDispatcher taskDispatcher = (TaskDispatcher) this.third;
                    Tokens.Entry entry = (Tokens.Entry) value;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(139247134703616L, labels);
                    // The algorithm name and parts of the joined text come from the label table.
                    // The digest covers the UTF-8 bytes of a fixed prefix, a label piece with each
                    // '^' turned into '$', a fixed infix and the seed, in that order.
                    MessageDigest messageDigest = MessageDigest.getInstance(Closeables.hiddenString(139268609540096L, labels));
                    String joined = com.google.android.gms.internal.play_billing.z5_2.j("as", Closeables.hiddenString(139285789409280L, labels).replace('^', '$'), "2k", seed);
                    byte[] bytes = joined.getBytes(Charsets.UTF_8);
                    Closeables.hiddenString(139315854180352L, labels);
                    // The digest bytes are joined into one string with a label separator and the
                    // per-byte transform DefaultConditionFactory(18), so the entry value must
                    // match that exact text.
                    String digest = ArrayUtils.joinToString(messageDigest.digest(bytes), Closeables.hiddenString(139375983722496L, labels), new DefaultConditionFactory(18));
                    String token = entry.value;
                    // An exact match accepts the entry at once, without looking at any expiry.
                    if (ObjectUtils.areEqual(token, digest)) {
                        authListener.onMatch();
                        return Unit.INSTANCE;
                    }
                    if (StringChecks.startsWith(token, Closeables.hiddenString(139380278689792L, labels), false)) {
                        // Otherwise, a token that starts with the label prefix carries a number
                        // after a marker. Only its digits are kept and parsed in base 10, and a
                        // missing or unparseable number counts as 0.
                        Integer parsed = NumberParser.parseIntOrNull(10, CharUtils.digitsOnly(10, StringChecks.substringAfter(token, Closeables.hiddenString(139393163591680L, labels))));
                        int expiry = parsed != null ? parsed.intValue() : 0;
                        Lazy logger = NetworkUtils.sharedLogger;
                        // That number is compared in whole seconds with the current time shifted
                        // by NetworkUtils.lastErrorTime. A value of 0 never passes, so only a
                        // later second accepts the token.
                        if (expiry > ((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000))) {
                            authListener.onMatch();
                            return Unit.INSTANCE;
                        }
                    }
                    // When both checks fail, onMatch is not called and control goes to the
                    // dispatcher instead.
                    taskDispatcher.call();
                    return Unit.INSTANCE;
                }
                case 5: {
                    ChannelParser fieldParser = (ChannelParser) this.first;
                    JsonReader reader = (JsonReader) this.second;
                    HashMap fields = (HashMap) this.third;
                    // resolveLocalized maps the JSON name to the key used below. A null result
                    // returns at once without reading the value.
                    String key = FolderBuilder.resolveLocalized((String) value, reader);
                    if (key == null) {
                        return Unit.INSTANCE;
                    }
                    switch (key) {
                        case "archive_days":
                            // Integer fields are stored as decimal text under their tag, because
                            // the map holds strings.
                            fields.put(TagParser.Tag.CATCHUP_DAYS, String.valueOf(reader.nextInt()));
                            break;
                        case "archive_type": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // String reads are given fieldParser.values, which a base64 key
                            // replaces, so that key affects only fields read after it in the same
                            // object.
                            fields.put(TagParser.Tag.CATCHUP_TYPE, JsonReaders.readStringValue(reader, key, fieldParser.values));
                            break;
                        }
                        case "base64": {
                            // The comma-separated text becomes the set that later string reads in
                            // this object are given.
                            List parts = StringChecks.split(reader.nextString(), new char[]{','}, 6);
                            fieldParser.values = ListUtils.toSet(parts);
                            break;
                        }
                        case "billed_till":
                            fields.put(TagParser.Tag.BILLED_TILL, String.valueOf(reader.nextInt()));
                            break;
                        case "epg": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // The epg value is joined with semicolons into the URL_TVG tag, while
                            // vod_library below is joined with commas.
                            fields.put(TagParser.Tag.URL_TVG, JsonReaders.readJoinedString(reader, ";", key, fieldParser.values));
                            break;
                        }
                        case "max_connections":
                            fields.put(TagParser.Tag.MAX_CONN, String.valueOf(reader.nextInt()));
                            break;
                        case "refresh_at": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            fields.put(TagParser.Tag.REFRESH_AT, JsonReaders.readStringValue(reader, key, fieldParser.values));
                            break;
                        }
                        case "refresh_minutes":
                            // Minutes are stored as seconds: refresh_minutes 15 is stored as 900.
                            fields.put(TagParser.Tag.REFRESH, String.valueOf(reader.nextInt() * 60));
                            break;
                        case "user_message": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            fields.put(TagParser.Tag.BILLED_MSG, JsonReaders.readStringValue(reader, key, fieldParser.values));
                            break;
                        }
                        case "vod_library": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            fields.put(TagParser.Tag.VOD_LIBRARY, JsonReaders.readJoinedString(reader, ",", key, fieldParser.values));
                            break;
                        }
                        default: {
                            // Unknown keys are skipped, so the reader stays positioned at the next
                            // name.
                            reader.skipValue();
                            Lazy logger = NetworkUtils.sharedLogger;
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    FolderBuilder folderBuilder = (FolderBuilder) this.first;
                    JsonReader reader = (JsonReader) this.second;
                    FolderBuilder.SourceInfo sourceInfo = (FolderBuilder.SourceInfo) this.third;
                    // As in kind 5, a null key returns without reading the value.
                    String key = FolderBuilder.resolveLocalized((String) value, reader);
                    if (key == null) {
                        return Unit.INSTANCE;
                    }
                    switch (key) {
                        case "drm": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // Empty DRM strings become null, so blank and absent values are both
                            // stored as null.
                            sourceInfo.drm = StringUtils.emptyToNull(JsonReaders.readStringValue(reader, key, folderBuilder.tags));
                            break;
                        }
                        case "drmdata": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            sourceInfo.drmData = StringUtils.emptyToNull(JsonReaders.readStringValue(reader, key, folderBuilder.tags));
                            break;
                        }
                        case "drmkey": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            sourceInfo.drmKey = StringUtils.emptyToNull(JsonReaders.readStringValue(reader, key, folderBuilder.tags));
                            break;
                        }
                        case "episode":
                            sourceInfo.episode = reader.nextInt();
                            break;
                        case "headers": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            sourceInfo.headers = TagParser.Companion.readHeaders(reader, key, folderBuilder.tags);
                            break;
                        }
                        case "info": {
                            FolderBuilder.MovieInfo movieInfo = new FolderBuilder.MovieInfo();
                            // The nested info object is read field by field through JsonDispatcher
                            // kind 11 into a fresh MovieInfo, which replaces any earlier one.
                            JsonReaders.readObjectFields(reader, new JsonDispatcher(folderBuilder, reader, movieInfo, 11));
                            sourceInfo.info = movieInfo;
                            break;
                        }
                        case "name": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            // name and video are trimmed, whereas runtime_attr_url is stored
                            // untrimmed and source_format is normalized.
                            sourceInfo.name = StringChecks.trim(JsonReaders.readStringValue(reader, key, folderBuilder.tags)).toString();
                            break;
                        }
                        case "part":
                            sourceInfo.part = reader.nextInt();
                            break;
                        case "runtime_attr_url": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            sourceInfo.runtimeAttrUrl = JsonReaders.readStringValue(reader, key, folderBuilder.tags);
                            break;
                        }
                        case "source_format": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            sourceInfo.sourceFormat = SourceFormat.FormatNormalizer.normalize(JsonReaders.readStringValue(reader, key, folderBuilder.tags));
                            break;
                        }
                        case "video": {
                            Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                            sourceInfo.video = StringChecks.trim(JsonReaders.readStringValue(reader, key, folderBuilder.tags)).toString();
                            break;
                        }
                        default: {
                            Lazy logger = NetworkUtils.sharedLogger;
                            // Skipping the unknown value keeps the reader aligned for the next
                            // field.
                            reader.skipValue();
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Any other mode edits one input value on an ActivityScreen: first is the previous
                // value and third is the key.
                default: {
                    String previous = (String) this.first;
                    ActivityScreen activityScreen = (ActivityScreen) this.second;
                    InputKey inputKey = (InputKey) this.third;
                    String input = (String) value;
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(115873922678784L, labels);
                    // Empty input becomes null. If the result equals the previous value, nothing
                    // changes and no refresh happens.
                    String newValue = StringUtils.emptyToNull(input);
                    if (ObjectUtils.areEqual(newValue, previous)) {
                        return Unit.INSTANCE;
                    }
                    // A null value removes the key from the holder's map and any other value
                    // replaces it; either way, the screen is then refreshed with true.
                    if (newValue == null) {
                        ActivityScreen.Holder holder = activityScreen.holder;
                        if (holder == null) {
                            Closeables.hiddenString(115882512613376L, labels);
                            holder = null;
                        }
                        holder.values.remove(inputKey);
                    } else {
                        ActivityScreen.Holder holder = activityScreen.holder;
                        if (holder == null) {
                            Closeables.hiddenString(115891102547968L, labels);
                            holder = null;
                        }
                        holder.values.put(inputKey, newValue);
                    }
                    activityScreen.refreshUi(true);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stamps the node with the source's type and priority and counts it in RequestOptions.count.
     * It also sets showRecent the first time it sees a node added within the last 14 days.
     */
    private Unit updateNode(Object store, Object options, CategoryManager manager, VodNode node) {
        SourceBase contentStore = (SourceBase) store;
        RequestOptions counter = (RequestOptions) options;
        node.index = contentStore.getType();
        node.position = contentStore.getPriority();
        counter.count++;
        // This method never clears showRecent, so once it is true, later nodes skip the date
        // check.
        if (!manager.showRecent) {
            // added is read as epoch seconds, and zero or negative is ignored. Example: a node
            // added 10 days before the shifted current time passes, while one added 20 days before
            // does not.
            int ttlSeconds = node.info.added;
            if (ttlSeconds > 0) {
                Lazy logger = NetworkUtils.sharedLogger;
                if (StringUtils.daysToMillis(14) + ttlSeconds * 1000L >= System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                    manager.showRecent = true;
                }
            }
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** invoke under the name that the reposition dialog calls with the chosen slot. */
    public final void onPositionSelected(int position) {
        invoke(Integer.valueOf(position));
    }
}
