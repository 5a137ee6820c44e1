/*
 * A single callback type whose opcode, fixed at construction, picks one of sixteen numbered
 * behaviours or the default, and each behaviour casts payload, context and the invoke input to the
 * types it expects. Most opcodes are per-field handlers for android.util.JsonReader. They are
 * invoked with a field name while the reader sits on that field's value, and they must read or
 * skip exactly one value so the next field name can be read. Opcodes 1 and 6 build a reader with
 * JsonReaders.lenientReader and drive such a field loop themselves. The rest fill a bottom sheet
 * or menu item, drain a stream, launch playback, update a channel folder or refresh a screen.
 * Opcode 9 returns a Boolean, and every other branch returns Unit.INSTANCE.
 */
package app.browse;

import android.os.Handler;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;

import app.serial.CharUtils;
import app.serial.StringUtils;

import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;

import app.tasks2.ActionTask4;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask2;
import app.tasks2.DispatchTask3;
import app.tasks2.SupplierSwitch;

import app.iptv.FieldParser;
import app.iptv.JsonFieldHandler;
import app.iptv.MultiFunction;
import app.iptv.ParserLambda;
import app.iptv.PortalApi;
import app.iptv.PortalClient;
import app.iptv.RemotePlaylistSource;
import app.iptv.ToggleItem;

import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.ListenerRegistrar;
import app.channels.TaskScheduler;

import app.core2.ArrayUnpacker;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;

import app.epg2.Epg;

import app.epg.search.EpgChannelHolder;

import app.folder.VodCatalog;

import app.model2.Channel;
import app.model2.Channel2;

import app.display.PlaybackState;

import app.settings.ActionConfig;
import app.settings.MenuState;

import app.ui.Bread;

import app.ui.actions.ActivityScreen;

import app.units.UnitLabels;

import appnovatica.tv.R;

import kotlin.Unit;

import kotlin.text.Charsets;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;


import app.items.DividerItem;

import app.profiles.NamedItem;

import app.refs.RequestOptions;

import app.playstate.Preference;

import app.util.ObjectUtils;

import studio.daldefen.ottnavigator.BaseApplication;

import com.google.android.gms.internal.play_billing.z5_2;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Multi-purpose callback; {@code opcode} selects what {@link #invoke} does with its two bound values. */
public final class TaskDispatcher implements Callback {
    /**
     * Final, so one instance always takes the same branch of invoke.
     */
    public final int opcode;
    /**
     * Cast per opcode inside invoke, so a value of the wrong type for the chosen opcode fails with
     * ClassCastException when that branch runs.
     */
    public final Object payload;
    public final Object context;

    public TaskDispatcher(Object payload, int opcode, Object context) {
        this.opcode = opcode;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Fixes opcode 8, which adds a count field into requestOptions.count. The string argument is
     * not stored.
     */
    public TaskDispatcher(JsonReader jsonReader, RequestOptions requestOptions, String ignored) {
        this.opcode = 8;
        this.payload = jsonReader;
        this.context = requestOptions;
    }

    /**
     * Fixes opcode 5, which fills entry from the reader. Neither string argument is stored.
     */
    public TaskDispatcher(ToggleItem.RawItem entry, JsonReader jsonReader, String ignored, String alsoIgnored) {
        this.opcode = 5;
        this.payload = entry;
        this.context = jsonReader;
    }

    @Override
    public final Object invoke(Object input) {
        // Any throwable, including checked I/O and JSON exceptions, is rethrown unchanged through
        // sneakyThrow, because Callback.invoke declares none.
        try {
            String channelKey = null;
            int tokenType = -1;
            String[] labels = UnitLabels.labels;
            Object payload = this.payload;
            Object context = this.context;
            switch (this.opcode) {
                case 0:
                    RecentChannelsPresenter presenter = (RecentChannelsPresenter) context;
                    BottomSheet bottomSheet = (BottomSheet) input;
                    // The sheet gets a header, then a remove entry for the recent item and one for
                    // its category, then a clear entry when stored recent channels exist.
                    bottomSheet.addHeader(BaseApplication.AppAccess.get().getString(R.string.streams_just_started));
                    Channel2 recent = (Channel2) payload;
                    BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.remove), recent.displayName(), null, false, true, new DividerItem(85), null, null, null, null, null, false, null, null, false, new PlaybackActionTask(presenter, payload), 65484);
                    Channel channel = recent.category;
                    // With no category, the second entry's subtitle is null, but the entry is
                    // still added.
                    BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.remove), channel != null ? channel.title : null, null, false, true, new DividerItem(85), null, null, null, null, null, false, null, null, false, new OverlayActionTask(presenter, payload), 65484);
                    List<?> recentChannels = RecentChannelsPresenter.loadRecent();
                    // The clear entry shows the stored count as its subtitle, so three stored
                    // items give the subtitle 3.
                    if (!recentChannels.isEmpty()) {
                        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.clear_modifications), String.valueOf(recentChannels.size()), null, false, false, new DividerItem(74), null, null, null, null, null, false, null, null, false, new SupplierSwitch(5), 65500);
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                case 1:
                    // Parses the whole reader as one JSON object, handing each field to a
                    // ParserLambda bound to the playlist source and the context string.
                    JsonReader playlistReader = JsonReaders.lenientReader((Reader) input);
                    try {
                        JsonReaders.readObjectFields(playlistReader, new ParserLambda(playlistReader, (RemotePlaylistSource) payload, (String) context, 0));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(playlistReader, error);
                        }
                    }
                    playlistReader.close();
                    return Unit.INSTANCE;
                case 2:
                    // Copies the reader into sb through the caller's buffer, whose length caps
                    // each chunk. A negative count from read marks end of stream, and a zero count
                    // appends nothing and loops again.
                    char[] buffer = (char[]) payload;
                    StringBuilder sb = (StringBuilder) context;
                    Reader reader = (Reader) input;
                    while (true) {
                        int read = reader.read(buffer);
                        if (read >= 0) {
                            sb.append(buffer, 0, read);
                        } else {
                            return Unit.INSTANCE;
                        }
                    }
                case 3:
                    JsonReader objectReader = (JsonReader) payload;
                    MultiFunction multiFunction = (MultiFunction) context;
                    String fieldName = (String) input;
                    // Only the field matching this label is descended into as a nested object
                    // through FieldParser. Any other field's value is skipped, so the reader lands
                    // on the next name.
                    if (ObjectUtils.areEqual(fieldName, Closeables.hiddenString(64845416235008L, labels))) {
                        JsonReaders.readObjectFields(objectReader, new FieldParser(objectReader, 0, multiFunction));
                        return Unit.INSTANCE;
                    } else {
                        objectReader.skipValue();
                        return Unit.INSTANCE;
                    }
                case 4:
                    JsonReader mapReader = (JsonReader) payload;
                    Map<String, String> map = (HashMap) context;
                    String mapKey = (String) input;
                    // tokenType stays -1 when peek returns null, which sends the value to the skip
                    // branch.
                    JsonToken peek = mapReader.peek();
                    if (peek != null) {
                        tokenType = PortalClient.JsonTokenSwitchMap.$SwitchMap$android$util$JsonToken[peek.ordinal()];
                    }
                    // Token kinds the switch map numbers 1 or 2 are stored with nextString.
                    // Anything else is skipped, so each call consumes exactly one value.
                    if (tokenType == 1 || tokenType == 2) {
                        map.put(mapKey, mapReader.nextString());
                        return Unit.INSTANCE;
                    } else {
                        Closeables.hiddenString(65012919959552L);
                        mapReader.skipValue();
                        return Unit.INSTANCE;
                    }
                case 5:
                    ToggleItem.RawItem entry = (ToggleItem.RawItem) payload;
                    JsonReader entryReader = (JsonReader) context;
                    String entryField = (String) input;
                    // The hash picks a candidate name and equals confirms it, so a different name
                    // with a colliding hash still ends in skipValue. Every path reads or skips
                    // exactly one value, which keeps the reader aligned for the next field.
                    switch (entryField.hashCode()) {
                        case -1724546052:
                            if (entryField.equals(Closeables.hiddenString(78013785964544L, labels))) {
                                entry.slug = entryReader.nextString();
                                return Unit.INSTANCE;
                            }
                            entryReader.skipValue();
                            return Unit.INSTANCE;
                        case 3556653:
                            if (entryField.equals(Closeables.hiddenString(78082505441280L, labels))) {
                                entry.label = entryReader.nextString();
                                return Unit.INSTANCE;
                            }
                            entryReader.skipValue();
                            return Unit.INSTANCE;
                        case 100571:
                            if (entryField.equals(Closeables.hiddenString(78065325572096L, labels))) {
                                entry.endIndex = entryReader.nextInt();
                                return Unit.INSTANCE;
                            }
                            entryReader.skipValue();
                            return Unit.INSTANCE;
                        case 109757538:
                            if (entryField.equals(Closeables.hiddenString(77988016160768L, labels))) {
                                entry.startIndex = entryReader.nextInt();
                                return Unit.INSTANCE;
                            }
                            entryReader.skipValue();
                            return Unit.INSTANCE;
                        default:
                            entryReader.skipValue();
                            return Unit.INSTANCE;
                    }
                case 6:
                    JsonReader vodReader = JsonReaders.lenientReader((Reader) input);
                    try {
                        JsonReaders.readObjectFields(vodReader, new JsonFieldHandler(vodReader, (PortalApi.VodInfo) payload, (PortalApi) context, 0));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(vodReader, error);
                        }
                    }
                    vodReader.close();
                    return Unit.INSTANCE;
                case 7:
                    Epg epg = (Epg) payload;
                    JsonReader epgReader = (JsonReader) context;
                    String epgField = (String) input;
                    // Uses the same hash-then-equals dispatch as opcode 5, here filling an Epg
                    // entry.
                    switch (epgField.hashCode()) {
                        case -1724546052:
                            if (epgField.equals(Closeables.hiddenString(66189740998656L, labels))) {
                                // Text fields arrive Base64-encoded (flag 0 is Base64.DEFAULT) and
                                // are decoded as UTF-8 before being normalized.
                                byte[] decoded = Base64.decode(epgReader.nextString(), 0);
                                String descriptionText = new String(decoded, Charsets.UTF_8);
                                epg.description = StringUtils.normalize(descriptionText);
                                return Unit.INSTANCE;
                            }
                            epgReader.skipValue();
                            return Unit.INSTANCE;
                        case -1526966919:
                            if (epgField.equals(Closeables.hiddenString(66056597012480L, labels))) {
                                // Times arrive in seconds. Multiplying by 1000L widens to long
                                // before scaling, so 90 becomes 90000 milliseconds and a large
                                // second count cannot overflow int.
                                epg.startTime = epgReader.nextInt() * 1000L;
                                return Unit.INSTANCE;
                            }
                            epgReader.skipValue();
                            return Unit.INSTANCE;
                        case -1365274343:
                            if (epgField.equals(Closeables.hiddenString(66125316489216L, labels))) {
                                epg.endTime = epgReader.nextInt() * 1000L;
                                return Unit.INSTANCE;
                            }
                            epgReader.skipValue();
                            return Unit.INSTANCE;
                        case 110371416:
                            if (epgField.equals(Closeables.hiddenString(66241280606208L, labels))) {
                                byte[] decodedTitle = Base64.decode(epgReader.nextString(), 0);
                                String titleText = new String(decodedTitle, Charsets.UTF_8);
                                String title = StringUtils.normalize(titleText);
                                // When normalize yields null, the title falls back to a fixed
                                // label, so this branch never stores a null title.
                                if (title == null) {
                                    title = Closeables.hiddenString(66318590017536L, labels);
                                }
                                epg.title = title;
                                return Unit.INSTANCE;
                            }
                            epgReader.skipValue();
                            return Unit.INSTANCE;
                        default:
                            epgReader.skipValue();
                            return Unit.INSTANCE;
                    }
                case 8:
                    JsonReader countReader = (JsonReader) payload;
                    RequestOptions requestOptions = (RequestOptions) context;
                    String countField = (String) input;
                    String[] extraLabels = UnitLabels.labels;
                    // Three names are recognised: two are consumed with skipValue and one adds its
                    // integer to the count. A hash match whose equals check fails drops through to
                    // the skip below.
                    int hashCode = countField.hashCode();
                    if (hashCode == 3373707) {
                        if (countField.equals(Closeables.hiddenString(399431958528L, extraLabels))) {
                            countReader.skipValue();
                            return Unit.INSTANCE;
                        }
                    } else if (hashCode != 103149417) {
                        if (hashCode == 109532725 && countField.equals(Closeables.hiddenString(373662154752L, extraLabels))) {
                            // Adds rather than assigns, so counts from repeated fields accumulate:
                            // a running count of 10 plus a field value of 5 gives 15.
                            requestOptions.count += countReader.nextInt();
                            return Unit.INSTANCE;
                        }
                    } else if (countField.equals(Closeables.hiddenString(420906795008L, extraLabels))) {
                        countReader.skipValue();
                        return Unit.INSTANCE;
                    }
                    // Any other field is skipped.
                    Closeables.hiddenString(446676598784L, extraLabels);
                    countReader.skipValue();
                    return Unit.INSTANCE;
                case 9:
                    NamedItem namedItem = (NamedItem) payload;
                    d1.q_2 host = (d1.q_2) context;
                    String selected = (String) input;
                    // A match schedules a ListenerRegistrar for namedItem and host on the handler
                    // from NetworkUtils.sharedLogger, 50 ms later rather than inline.
                    if (ObjectUtils.areEqual(selected, namedItem.name)) {
                        long delay = 50L;
                        ListenerRegistrar listenerRegistrar = new ListenerRegistrar(namedItem, host);
                        Handler handler = (Handler) NetworkUtils.sharedLogger.getValue();
                        if (delay <= 0L) {
                            handler.post(listenerRegistrar);
                        } else {
                            handler.postDelayed(listenerRegistrar, delay);
                        }
                    }
                    // Returns whether the selected string equals the item's name, so the caller
                    // can tell a match from a miss.
                    return Boolean.valueOf(ObjectUtils.areEqual(selected, namedItem.name));
                case 10:
                    JsonReader valueReader = (JsonReader) payload;
                    JSONObject jsonObject = (JSONObject) context;
                    String valueKey = (String) input;
                    JsonToken valueToken = valueReader.peek();
                    // When peek returns null, tokenType stays -1, and the value is read with
                    // nextString.
                    if (valueToken != null) {
                        tokenType = JsonReaders.JsonTokenSwitchMap.$SwitchMap$android$util$JsonToken[valueToken.ordinal()];
                    }
                    // Token kind 1 becomes a boolean, 2 a double, and 5 a JSONArray filled element
                    // by element through DispatchTask3 with opcode 11. Every other kind is read
                    // with nextString.
                    if (tokenType == 1) {
                        jsonObject.put(valueKey, valueReader.nextBoolean());
                        return Unit.INSTANCE;
                    } else if (tokenType != 2) {
                        if (tokenType != 5) {
                            jsonObject.put(valueKey, valueReader.nextString());
                            return Unit.INSTANCE;
                        }
                        JSONArray jsonArray = new JSONArray();
                        JsonReaders.readList(valueReader, new DispatchTask3(valueReader, 11, jsonArray));
                        jsonObject.put(valueKey, jsonArray);
                        return Unit.INSTANCE;
                    } else {
                        jsonObject.put(valueKey, valueReader.nextDouble());
                        return Unit.INSTANCE;
                    }
                case 11:
                    ArrayList channels = (ArrayList) payload;
                    EpgChannelHolder epgChannelHolder = (EpgChannelHolder) context;
                    ArrayUnpacker arrayUnpacker = (ArrayUnpacker) input;
                    // Drops the entry without unpacking when its time in seconds, converted to
                    // milliseconds and extended by a 20-minute margin, is still earlier than the
                    // current time plus NetworkUtils.lastErrorTime. Only entries inside that
                    // window reach channels.
                    if (arrayUnpacker.seconds() * 1000L + StringUtils.minutesToMillis(20) < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                        return Unit.INSTANCE;
                    }
                    arrayUnpacker.unpackList(new ActionTask4(arrayUnpacker, channels, epgChannelHolder, 6));
                    return Unit.INSTANCE;
                case 12:
                    d1.q_2 launchHost = (d1.q_2) payload;
                    Channel selectedChannel = (Channel) context;
                    Channel2 target = (Channel2) input;
                    // The breadcrumb key comes from the selected channel, else from the target's
                    // category, else null. With no selected channel and a category whose id is
                    // "7", the key is "7".
                    if (selectedChannel != null) {
                        channelKey = selectedChannel.id;
                    } else {
                        Channel fallback = target.category;
                        channelKey = fallback != null ? fallback.id : null;
                    }
                    PlaybackState.PlayerLauncher.launch(launchHost, 0, target, null, new Bread(channelKey, target.name), 0L, null, false, false, 992);
                    return Unit.INSTANCE;
                case 13:
                    ActionConfig actionConfig = (ActionConfig) payload;
                    MenuState menuState = (MenuState) context;
                    BottomSheet.Item item = (BottomSheet.Item) input;
                    Callback<MenuState, String> titleCallback = actionConfig.title;
                    Preference shortcut = actionConfig.shortcut;
                    String itemText;
                    // Prefer the config's own title, else the shortcut's default; first letter capitalized.
                    titleResolved: {
                        // If the title callback is missing or returns null, control falls through
                        // to the shortcut's defaultProvider. If that is missing or returns null
                        // too, the text is null.
                        if (titleCallback != null) {
                            itemText = titleCallback.invoke(menuState);
                            if (itemText != null) {
                                // An empty string skips capitalization but is non-null, so it is
                                // kept as the text and the default is not consulted.
                                if (itemText.length() > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    char first = itemText.charAt(0);
                                    // Only a lower-case first character is replaced by its
                                    // titlecase form in the default locale. Any other first
                                    // character is passed through as it is.
                                    itemText = z5_2.k(builder, Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault()) : String.valueOf(first), itemText, 1);
                                }
                                if (itemText != null) {
                                    break titleResolved;
                                }
                            }
                        }
                        Function0<String> defaultProvider = shortcut.defaultProvider;
                        if (defaultProvider != null && (itemText = defaultProvider.invoke()) != null) {
                            if (itemText.length() > 0) {
                                StringBuilder builder = new StringBuilder();
                                char first = itemText.charAt(0);
                                itemText = z5_2.k(builder, Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault()) : String.valueOf(first), itemText, 1);
                            }
                        } else {
                            itemText = null;
                        }
                    }
                    item.text = itemText;
                    // The checked state is recomputed from shortcut.isAvailable on every invoke,
                    // not kept from an earlier binding.
                    item.setChecked(shortcut.isAvailable());
                    Callback<MenuState, CharSequence> callback = actionConfig.description;
                    // With no description callback, the item's description is cleared to null.
                    item.description = callback != null ? callback.invoke(menuState) : null;
                    return Unit.INSTANCE;
                case 14:
                    VodCatalog vodCatalog = (VodCatalog) payload;
                    JsonReader catalogReader = (JsonReader) context;
                    String catalogField = (String) input;
                    // Only the data field is read, as an array whose elements go to a
                    // DispatchTask2 with opcode 11 bound to the catalog. Other fields are skipped.
                    if (ObjectUtils.areEqual(catalogField, "data")) {
                        JsonReaders.readList(catalogReader, new DispatchTask2(catalogReader, 11, vodCatalog));
                    } else {
                        catalogReader.skipValue();
                    }
                    return Unit.INSTANCE;
                case 15:
                    Channel editedChannel = (Channel) payload;
                    Function0 onDone = (Function0) context;
                    String folder = (String) input;
                    ChannelMeta meta = editedChannel.meta();
                    // The folder is stored normalized in the channel's meta, the provider is
                    // refreshed next, and only then does the optional onDone run.
                    meta.folder = StringUtils.normalize(folder);
                    TaskScheduler.provider.refresh();
                    if (onDone != null) {
                        onDone.invoke();
                    }
                    return Unit.INSTANCE;
                default:
                    // Any opcode outside 0 to 15 lands here. The holder's text view gets the input
                    // text, the holder updates from that view, and the screen is refreshed with
                    // true.
                    ActivityScreen.Holder holder = (ActivityScreen.Holder) payload;
                    ActivityScreen activityScreen = (ActivityScreen) context;
                    String text = (String) input;
                    holder.textView.setText(text);
                    holder.update(holder.textView);
                    activityScreen.refresh(true);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the JSON and I/O calls without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
