/*
 * One Callback class whose kind picks its behaviour. Kinds 0, 1, 3 and 8 handle JSON field names
 * while an object is read, kind 2 parses a portal response, kind 4 requests EPG data for a
 * channel, kinds 5 and 6 save edits from the settings menu, and kind 7 builds a menu item's
 * description text. The fields first, second and third hold the context for each kind and are cast
 * inside its branch. Checked exceptions from the reader pass out of invoke unchanged through
 * sneakyThrow.
 */
package app.iptv;

import app.collections.EmptyMaps;
import android.text.SpannableStringBuilder;
import android.util.JsonReader;
import android.util.JsonToken;

import app.channels.CategoryManager;
import app.channels.Closeables;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.core.UiHelper;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.epg.EpgLoader;
import app.epg.search.EpgListeners;
import app.folder.VodCatalog;
import app.functions.Callback;
import kotlin.jvm.functions.Function0;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.Channel2;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.playstate.Preference;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.UserEpgSourcesDialog;
import app.tasks2.BranchTask;
import app.tasks2.ParserCallback;
import app.units.UnitLabels;
import app.util.ObjectUtils;

import appnovatica.tv.R;

import app.text.StringChecks;

import java.io.EOFException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ParserLambda implements Callback {
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object third;

    public ParserLambda(ToggleItem.Section stopped, JsonReader jsonReadery, String path, String channelId) {
        kind = 1;
        this.second = stopped;
        this.first = jsonReadery;
        this.third = channelId;
    }

    /**
     * Generic constructor: the kind given here decides what each slot must hold, as cast in that
     * kind's branch of invoke; a mismatch only shows up as a ClassCastException when invoke runs.
     */
    public ParserLambda(Object ref, Object url, Object portal, int kind) {
        this.kind = kind;
        this.first = ref;
        this.second = url;
        this.third = portal;
    }

    /**
     * Kind 5: the stored source list, the entry being edited, and the menu to rebuild after
     * saving.
     */
    public ParserLambda(ArrayList<String> children, String value, MenuState window) {
        kind = 5;
        this.first = children;
        this.third = value;
        this.second = window;
    }

    /**
     * Kind 8: the series entry being filled, the reader it is read from, and the catalog passed on
     * to nested parsing.
     */
    public ParserLambda(VodCatalog.TaggedValue inReference, JsonReader jsonReader, VodCatalog catalog) {
        kind = 8;
        this.second = inReference;
        this.first = jsonReader;
        this.third = catalog;
    }

    /**
     * obj is a field name for kinds 0, 1, 3 and 8, a Reader for kind 2, a Channel2 for kind 4, the
     * entered text for kinds 5 and 6, and a MenuState for kind 7. Kind 7 returns the built text;
     * the other kinds return Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            String[] strArr = UnitLabels.labels;
            switch (this.kind) {
                case 0: {
                    JsonReader jsonReader2 = (JsonReader) first;
                    RemotePlaylistSource source = (RemotePlaylistSource) second;
                    String section = (String) third;
                    String key = (String) obj;
                    Closeables.hiddenString(81415400062976L, strArr);
                    // Only the field that matches the label is read, by nested ItemLambda kind 0
                    // handlers. Every other value has to be skipped so that the reader stands on
                    // the next field name.
                    if (ObjectUtils.areEqual(key, Closeables.hiddenString(81432579932160L, strArr))) {
                        JsonReaders.readObject(jsonReader2, new ItemLambda(source, jsonReader2, section, 0));
                    } else {
                        jsonReader2.skipValue();
                    }
                    return unit;
                }
                case 1: {
                    ToggleItem.Section k = (ToggleItem.Section) second;
                    JsonReader jsonReader = (JsonReader) first;
                    String id = (String) third;
                    String str = (String) obj;
                    Closeables.hiddenString(78241419231232L, strArr);
                    // One field sets the section title from a string, another is read as a list
                    // through TaskRunner, and any other field is skipped.
                    if (ObjectUtils.areEqual(str, Closeables.hiddenString(78262894067712L, strArr))) {
                        String s = jsonReader.nextString();
                        Closeables.hiddenString(78275778969600L, strArr);
                        Closeables.hiddenString(85856396247040L, strArr);
                        k.title = s;
                    } else if (ObjectUtils.areEqual(str, Closeables.hiddenString(78344498446336L, strArr))) {
                        JsonReaders.readList(jsonReader, new TaskRunner(jsonReader, k, id, str, 0));
                    } else {
                        jsonReader.skipValue();
                    }
                    return unit;
                }
                case 2: {
                    PortalApi portalApi = (PortalApi) first;
                    CategoryManager.LoadState anchorId = (CategoryManager.LoadState) second;
                    ArrayList channels = (ArrayList) third;
                    Reader a = (Reader) obj;

                    // The JsonReader is closed on both paths: on failure closeFinally closes it
                    // with the throwable attached before rethrowing, and on success close runs
                    // after all items are read.
                    JsonReader b = JsonReaders.newReader(a);

                    try {
                        // Each item of the response is handed to BranchTask kind 1, together with
                        // the portal, the load state and the channel list to fill.
                        JsonReaders.readItems(b, new BranchTask(portalApi, anchorId, b, channels, 1));
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            Closeables.closeFinally(b, th2);
                        }
                    }

                    b.close();
                    return unit;
                }
                case 3: {
                    JsonReader jsonReader3 = (JsonReader) first;
                    LinkedHashMap h = (LinkedHashMap) second;
                    app.iptv.EpgLoader p = (app.iptv.EpgLoader) third;
                    String title2 = (String) obj;
                    Closeables.hiddenString(65816078843904L, strArr);
                    if (ObjectUtils.areEqual(title2, Closeables.hiddenString(65846143614976L, strArr))) {

                        // The matched field must be an object. An array in that place throws
                        // EpgParseException before anything is read into h.
                        if (jsonReader3.peek() == JsonToken.BEGIN_ARRAY) {
                            throw new app.iptv.EpgLoader.EpgParseException();
                        }
                        JsonReaders.readObject(jsonReader3, new JsonFieldHandler(
                                h,
                                jsonReader3,
                                p,

                                1)
                        );
                        return unit;

                    }
                    Closeables.hiddenString(65901978189824L);
                    jsonReader3.skipValue();
                    return unit;
                }
                case 4: {
                    EpgLoader epgLoader = (EpgLoader) first;
                    PlaylistStore.PlaylistEntry sourceSettings = epgLoader.settings;
                    BooleanRef epgPending = (BooleanRef) second;
                    EpgListeners.Listener listener = (EpgListeners.Listener) third;
                    Channel2 channel2 = (Channel2) obj;
                    Closeables.hiddenString(45831596015616L, strArr);
                    try {

                        // A disabled source returns early without calling the listener, so nothing
                        // is reported for this channel.
                        if (!sourceSettings.enabled) {
                            return unit;
                        }

                        ArrayList anchorId = new ArrayList<>();

                        // The window runs from expiryTime to 12 hours later (43,200,000 ms), and
                        // one request is sent for each date key built for that window.
                        long aa = epgLoader.logger.expiryTime;
                        ArrayList dateKeys = EpgLoader.buildDateKeys(aa, 43200000L + aa);
                        int size = dateKeys.size();
                        int index = 0;
                        while (index < size) {
                            Object item = dateKeys.get(index);
                            index++;
                            String dateKey = (String) item;
                            PortalClient requester = epgLoader.api;
                            String key1 = Closeables.hiddenString(45865955753984L, strArr);
                            String value1 = Closeables.hiddenString(45887430590464L, strArr);
                            Pair pair1 = new Pair<>(key1, value1);
                            String key2 = Closeables.hiddenString(45904610459648L, strArr);
                            String value2 = Closeables.hiddenString(45934675230720L, strArr);
                            Pair pair2 = new Pair<>(key2, value2);
                            String channelKey = Closeables.hiddenString(46029164511232L, strArr);
                            // epgId is used when the channel has one, otherwise the channel's own
                            // id.
                            String channelId = channel2.epgId;
                            if (channelId == null) {
                                channelId = channel2.id;
                            }
                            Pair[] params = new Pair[4];
                            params[0] = pair1;
                            params[1] = pair2;
                            params[2] = new Pair<>(channelKey, channelId);
                            String dateParam = Closeables.hiddenString(46054934315008L, strArr);
                            params[3] = new Pair<>(dateParam, dateKey);
                            // Every request gets the same four parameters except the date, and the
                            // ItemLambda kind 3 receives the shared anchorId list.
                            PortalClient.request(requester, MapUtils.mapOf(params), new ItemLambda(epgLoader, channel2, anchorId, 3), 0, false, 12);
                        }
                        // The flag is only ever set to true here, so after several channels it
                        // tells whether any of them got entries.
                        if (!anchorId.isEmpty()) {
                            epgPending.element = true;
                        }

                        // The listener is told about the channel even when the list is empty.
                        listener.onLoaded(channel2, anchorId);
                    } catch (Exception e) {
                        // A failure is reported with the channel id and source title instead of
                        // leaving invoke, so the caller never sees it.
                        NetworkUtils.reportException(e, channel2.id + " of " + sourceSettings.title);
                    }
                    return unit;
                }
                case 5: {
                    ArrayList<String> sources = (ArrayList<String>) first;
                    String current = (String) third;
                    MenuState menuState = (MenuState) second;
                    String value = (String) obj;
                    // The edited entry is replaced in the same position. If the entry is no longer
                    // in the list, or the new text is empty, nothing is saved or rebuilt.
                    int index = sources.indexOf(current);

                    if (index != -1 && StringUtils.emptyToNull(value) != null) {
                        sources.remove(index);
                        sources.add(index, StringChecks.trim(value).toString());
                        // Example: sources [a, b], current b, value " c " gives [a, c], which is
                        // stored as "a;c". A list that joins to an empty string is stored as null.
                        Settings2.put(Settings2.helper, Settings2.userEpgSources, StringUtils.emptyToNull(ListUtils.joinToString(sources, ";", null, null, null, 62)));
                        // The dialog is rebuilt so that it shows the saved list.
                        UserEpgSourcesDialog.buildDialog(menuState);

                    }
                    return unit;
                }
                case 6: {
                    ActionConfig action1 = (ActionConfig) first;
                    MenuState menuState = (MenuState) second;
                    ActionConfig parentAction = (ActionConfig) third;
                    // Empty input becomes null, so saving it clears the setting.
                    String value2 = StringUtils.emptyToNull((String) obj);

                    Settings2 setting = action1.setting;
                    Settings2.put(Settings2.helper, setting, value2);
                    EventLog.record(setting.key);
                    Callback<MenuState, Unit> onChanged = action1.onChanged;
                    if (onChanged != null) {
                        // The optional change hook runs after the value is stored and before the
                        // menu is filled again.
                        onChanged.invoke(menuState);
                    }

                    // The menu is filled again so that the items show the new value.
                    ActionMenu.populateItems(menuState, parentAction, action1, null);
                    return unit;
                }
                case 7: {
                    ActionConfig action = (ActionConfig) first;
                    MenuState menuState2 = (MenuState) second;
                    List<ActionConfig> items = (List<ActionConfig>) third;
                    MenuState parentWindow = (MenuState) obj;

                    // Passed to buildSpannedList as its Double argument.
                    Double weightSquared = 0.8;

                    Callback<MenuState, CharSequence> descriptionCallback = action.description;
                    Preference prefSource = action.preference;
                    Callback<MenuState, Map<String, String>> localizedStringMap = action.valueLabels;

                    // An explicit description callback takes priority; the current value is only
                    // shown when it yields null.
                    CharSequence description = descriptionCallback != null ? descriptionCallback.invoke(menuState2) : null;

                    String empty = "";
                    String string;
                    if (description != null) {
                        CharSequence descriptionText = action.description.invoke(menuState2);
                        if (descriptionText == null || (string = descriptionText.toString()) == null) {
                            string = "";
                        }
                    } else {
                        Settings2 settings = action.setting;

                        // A masked setting shows no value text.
                        if (settings == null || !settings.masked) {
                            String label;
                            // The formatted value is looked up in the label map; a label wins over
                            // the raw value. Example: formatted "1" with map {"1" → "On"} shows
                            // "On".
                            if (settings != null && localizedStringMap != null) {
                                string = settings.format(true);
                                label = localizedStringMap.invoke(menuState2).get(string);
                                if (label == null) {
                                    if (string == null) {
                                        string = "";
                                    }
                                } else {
                                    string = label;
                                }
                            } else if (settings != null) {
                                string = StringUtils.emptyToNull(settings.format(true));
                                if (string == null) {
                                    string = "";
                                }
                            } else if (prefSource != null && prefSource.locked) {
                                string = "";
                            } else if (prefSource == null || !prefSource.hasFallback && localizedStringMap == null) {
                                if (prefSource != null) {
                                    string = StringUtils.emptyToNull(prefSource.resolve());
                                    if (string == null) {
                                        string = "";
                                    }
                                } else {
                                    string = "";
                                }
                            } else {
                                // The value labels come from the preference fallback first, then
                                // from the action's map, then from an empty map; the resolved
                                // value is shown when it has no label.
                                string = prefSource.resolve();

                                Function0<Map<String, String>> fallback = prefSource.fallback;
                                Map descriptionMap;
                                if (fallback == null || (descriptionMap = fallback.invoke()) == null) {
                                    if (localizedStringMap != null) {
                                        descriptionMap = localizedStringMap.invoke(menuState2);
                                    } else {
                                        descriptionMap = EmptyMaps.INSTANCE;
                                    }
                                }

                                String descriptionString = (String) descriptionMap.get(string);
                                if (descriptionString != null) {
                                    string = descriptionString;
                                } else if (string == null) {
                                    string = "";
                                }
                            }
                        } else {
                            string = "";
                        }
                    }

                    // A newline is added only when there is value text, so the child summaries
                    // start on their own line without a blank first line.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(string.length() != 0 ? string.concat("\n") : empty);

                    ArrayList spans = new ArrayList<>();
                    // Children whose summary is missing or returns null are left out of the list.
                    for (ActionConfig child : (Iterable<ActionConfig>) items) {
                        Callback<MenuState, String> summary = child.summary;
                        String title1 = summary != null ? summary.invoke(menuState2) : null;

                        if (title1 != null) {
                            spans.add(title1);
                        }
                    }

                    // The summaries are joined with "»" and coloured from the theme attributes of
                    // the menu's context.
                    CharSequence newStr = UiHelper.buildSpannedList(spans, "»", UiHelper.getCachedColor(menuState2.context, R.attr.fg_normal), UiHelper.getCachedColor(menuState2.context, R.attr.bg_dark), weightSquared, null, 144);
                    spannableString.append(newStr);

                    return spannableString;
                }
                default: { // 8
                    VodCatalog.TaggedValue inReference = (VodCatalog.TaggedValue) second;
                    JsonReader jsonReader_ = (JsonReader) first;
                    VodCatalog catalog = (VodCatalog) third;
                    // Known fields fill the series entry; any other field is skipped so that
                    // reading can go on.
                    switch ((String) obj) {
                        case "number":
                            inReference.index = jsonReader_.nextInt();
                            return unit;
                        case "name":
                            inReference.tag = StringChecks.trim(jsonReader_.nextString()).toString();
                            return unit;
                        case "series": {
                            List<VodCatalog.IndexedValue> seriesList;
                            parse: {
                                // Nothing left to read means there are no series.
                                try {
                                    // If nothing is left to read, series becomes an empty list
                                    // instead of the array being parsed.
                                    jsonReader_.peek();
                                } catch (EOFException e) {
                                    seriesList = (List) EmptyLists.INSTANCE;
                                    break parse;
                                }
                                ArrayList<VodCatalog.IndexedValue> entries = new ArrayList<>();
                                seriesList = entries;
                                jsonReader_.beginArray();
                                while (jsonReader_.hasNext()) {
                                    // Each element of the array is its own object, parsed by
                                    // ParserCallback into a new IndexedValue.
                                    VodCatalog.IndexedValue entry = new VodCatalog.IndexedValue();
                                    JsonReaders.readObject(jsonReader_, new ParserCallback(
                                            entry, jsonReader_, catalog
                                    ));
                                    entries.add(entry);
                                }
                                jsonReader_.endArray();
                            }
                            inReference.value = seriesList;
                            return unit;
                        }
                        default:
                            jsonReader_.skipValue();
                            return unit;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see the reader's original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reader without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
