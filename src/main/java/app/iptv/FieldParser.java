/*
 * Adapts one callback type to many unrelated jobs, chosen by the mode fixed at construction. Most
 * modes consume one named JSON field at a time from a JsonReader and copy it into a model object
 * such as program info, an EPG entry or a string map. Other modes react to user input: they save
 * provider attributes or EPG sources, export a preference into a JSONObject, toggle an EPG icon,
 * search the settings menu tree or submit a query. The two Object fields hold whatever each mode
 * casts them to, so a constructor must pair the mode with matching argument types or invoke fails
 * with a ClassCastException. In each field-reading branch, every key either reads or skips exactly
 * one value, which keeps the reader aligned on the next name.
 */
package app.iptv;

import android.app.Activity;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;

import app.actions.DeferredInitTask;
import app.channels.Closeables;
import app.util.ObjectUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core.ProviderSettingsMenu;
import app.core.UiHelper;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.epg.EpgLoader;
import app.epg.search.EpgSession;
import app.epg2.Epg;
import app.functions.Callback;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.playback.PlaylistStore;
import app.playstate.ConfigLoader;
import app.playstate.Preference;
import pf.SearchAction;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.MenuState;
import app.settings.SearchJob;
import app.settings.SearchJobAlt;
import app.settings.Settings2;
import app.settings.SettingsEntryProvider;
import app.settings.ToggleOption;
import app.settings.UserEpgSourcesDialog;
import app.settings.ValueExcludeFilter;
import app.text.NumberParser;
import app.text.StringChecks;
import app.ui.actions.ActivityScreen;
import app.units.UnitLabels;
import app.tasks2.ActionTask2;
import app.tasks2.DispatchingCallback;
import app.tasks2.MultiAction;
import app.tasks2.ResponseHandler;
import app.tasks2.TextInputDialog;

import com.google.android.gms.internal.play_billing.z5_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

public final class FieldParser implements Callback {
    /**
     * Selects the branch in invoke(Object). Values 0 to 10 map to specific methods, and any other
     * value falls through to submitQuery.
     */
    public final int mode;
    /**
     * Meaning depends on mode. It is a JsonReader for the field-reading modes; otherwise it is the
     * object acted on, such as a ProviderSettingsMenu, Preference, StackedIconView, ActivityScreen
     * or ActionTask2.
     */
    public final Object target;
    /**
     * Second per-mode object, usually the destination the branch writes into, such as a
     * ProgramInfo, Epg, map, JSONObject, MenuState or SearchAction.
     */
    public final Object context;

    public FieldParser(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.context = obj2;
    }

    /**
     * Reader-backed form. The first argument becomes context (the destination) and the reader
     * becomes target, which matches the casts in the field-reading branches.
     */
    public FieldParser(Object obj, JsonReader jsonReader, Object obj2, int i) {
        this.mode = i;
        this.context = obj;
        this.target = jsonReader;
    }

    /**
     * Always mode 5, so each field read by readMapValue is stored into the given map under its
     * key.
     */
    public FieldParser(LinkedHashMap linkedHashMap, JsonReader jsonReader) {
        this.mode = 5;
        this.context = linkedHashMap;
        this.target = jsonReader;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on mode: a field name for the reader and input modes, a Reader
        // for mode 2, an EpgSession for mode 7 and a View for mode 10.
        try {
            switch (this.mode) {
                case 0:
                    return readListField((String) obj);
                case 1:
                    return readProgramField((String) obj);
                case 2:
                    return invoke((Reader) obj);
                case 3:
                    return readEpgField((String) obj);
                case 4:
                    return saveAttribute((String) obj);
                case 5:
                    return readMapValue((String) obj);
                case 6:
                    return exportPreference((String) obj);
                case 7:
                    return invoke((EpgSession) obj);
                case 8:
                    return addEpgSource((String) obj);
                case 9:
                    return searchActions((String) obj);
                case 10:
                    return invoke((View) obj);
                default:
                    return submitQuery((String) obj);
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException from the readers leave invoke as they are,
            // not wrapped, so callers see the original type.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads only the field whose name equals the string returned by Closeables.hiddenString for
     * that key. That value is walked as a list, and each element is handled by a MultiAction in
     * mode 6 with the MultiFunction from context. Any other field is skipped whole.
     */
    public final Unit readListField(String str) throws IOException {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(64780991725568L, strArr);
        if (ObjectUtils.areEqual(str, Closeables.hiddenString(64802466562048L, strArr))) {
            MultiFunction multiFunction = (MultiFunction) this.context;
            JsonReader jsonReader = (JsonReader) this.target;
            Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
            JsonReaders.skipList(jsonReader, new MultiAction(jsonReader, 6, multiFunction));
        } else {
            ((JsonReader) this.target).skipValue();
        }
        return Unit.INSTANCE;
    }

    /**
     * Maps known keys of a program object onto ProgramInfo, and unknown keys are skipped so the
     * reader stays on the next name. Both releaseDate and release_date write the same field, so
     * whichever comes later in the object wins.
     */
    public final Unit readProgramField(String str) throws IOException {
        switch (str) {
            case "backdrop_path":
                ((PortalApi.ProgramInfo) this.context).backdrop = PortalApi.parseStringList((JsonReader) this.target);
                break;
            case "cast":
                ((PortalApi.ProgramInfo) this.context).cast = ((JsonReader) this.target).nextString();
                break;
            case "category_id":
                ((PortalApi.ProgramInfo) this.context).categoryId = ((JsonReader) this.target).nextString();
                break;
            case "cover":
                ((PortalApi.ProgramInfo) this.context).cover = ((JsonReader) this.target).nextString();
                break;
            case "director":
                ((PortalApi.ProgramInfo) this.context).director = ((JsonReader) this.target).nextString();
                break;
            case "genre":
                ((PortalApi.ProgramInfo) this.context).genre = ((JsonReader) this.target).nextString();
                break;
            case "last_modified":
                ((PortalApi.ProgramInfo) this.context).lastModified = ((JsonReader) this.target).nextString();
                break;
            case "name":
                ((PortalApi.ProgramInfo) this.context).title = ((JsonReader) this.target).nextString();
                break;
            case "plot":
                ((PortalApi.ProgramInfo) this.context).plot = ((JsonReader) this.target).nextString();
                break;
            case "rating": {
                // A blank rating leaves the previous value. Example: "7,5" passes the first-digit
                // and length check, becomes "7.5" and is parsed as a decimal, while "N/A" fails
                // the digit check and is dropped.
                String strTrimToNull = StringUtils.trimToNull(((JsonReader) this.target).nextString());
                if (strTrimToNull != null) {
                    // trimToNull returned a non-empty string, so charAt(0) cannot go out of range.
                    // The character ':' is the one right after '9', so the test accepts '0'
                    // through '9'.
                    char cCharAt = strTrimToNull.charAt(0);
                    // only short values starting with a digit are taken as a rating
                    if ('0' > cCharAt || cCharAt >= ':' || strTrimToNull.length() >= 10) {
                        strTrimToNull = null;
                    }
                    if (strTrimToNull != null) {
                        ((PortalApi.ProgramInfo) this.context).rating = NumberParser.parseDecimal(strTrimToNull.replace(',', '.'));
                    }
                }
                break;
            }
            case "releaseDate":
                ((PortalApi.ProgramInfo) this.context).releaseDate = ((JsonReader) this.target).nextString();
                break;
            case "release_date":
                ((PortalApi.ProgramInfo) this.context).releaseDate = ((JsonReader) this.target).nextString();
                break;
            case "series_id":
                ((PortalApi.ProgramInfo) this.context).seriesId = ((JsonReader) this.target).nextInt();
                break;
            case "tmdb":
                ((PortalApi.ProgramInfo) this.context).tmdbId = StringUtils.trimToNull(JsonReaders.readStringValue((JsonReader) this.target, null, null));
                break;
            case "title": {
                // Unlike name, a blank title does not wipe the current value. If name already set
                // "Film" and title is "  ", the title stays "Film".
                PortalApi.ProgramInfo programInfo = (PortalApi.ProgramInfo) this.context;
                String strTrimToNull2 = StringUtils.trimToNull(((JsonReader) this.target).nextString());
                if (strTrimToNull2 == null) {
                    strTrimToNull2 = programInfo.title;
                }
                programInfo.title = strTrimToNull2;
                break;
            }
            case "year": {
                // An unparsable string, or a parsed value of 0 or less, leaves year untouched.
                Number numberParseNumber = NumberParser.parseNumber(10, ((JsonReader) this.target).nextString());
                if (numberParseNumber != null) {
                    int iIntValue = numberParseNumber.intValue();
                    if (iIntValue > 0) {
                        ((PortalApi.ProgramInfo) this.context).year = iIntValue;
                    }
                }
                break;
            }
            case "youtube_trailer":
                ((PortalApi.ProgramInfo) this.context).youtubeTrailer = StringUtils.trimToNull(((JsonReader) this.target).nextString());
                break;
            default:
                ((JsonReader) this.target).skipValue();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Parses a JSON array of objects from the response into LoginInfo entries and appends them to
     * the target list, passing the context string to each DispatchingCallback. The reader is
     * closed on both paths. On failure, closeSuppressed closes it while the original throwable
     * propagates; otherwise close runs after the list is filled.
     */
    public final Unit invoke(Reader reader) throws IOException {
        String str = (String) this.context;
        ArrayList arrayList = (ArrayList) this.target;
        Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
        JsonReader lenientReader = JsonReaders.lenientReader(reader);
        try {
            Collection collection;
            try {
                // peek is used only to probe for end of input and consumes nothing.
                lenientReader.peek();
                collection = null;
            } catch (EOFException unused) {
                // an empty response yields no entries
                Lazy lazy3 = NetworkUtils.sharedLogger;
                collection = EmptyLists.INSTANCE;
            }
            // A non-empty body must be a top-level array, or beginArray throws.
            if (collection == null) {
                ArrayList arrayList2 = new ArrayList();
                collection = arrayList2;
                lenientReader.beginArray();
                while (lenientReader.hasNext()) {
                    PortalApi.LoginInfo loginInfo = new PortalApi.LoginInfo();
                    Lazy lazy2 = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReaders.readObjectFields(lenientReader, new DispatchingCallback(loginInfo, lenientReader, str));
                    arrayList2.add(loginInfo);
                }
                lenientReader.endArray();
            }
            // Entries are added only after the whole array has parsed, so a failure part-way
            // leaves the target list unchanged.
            arrayList.addAll(collection);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeSuppressed(lenientReader, th);
            }
        }
        lenientReader.close();
        return Unit.INSTANCE;
    }

    /**
     * Fills an Epg entry from one field. The title is stored as read, and keys other than start,
     * end and title are skipped.
     */
    public final Unit readEpgField(String str) throws IOException {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(44671954845696L, strArr);
        // The key names come from lazily held values on EpgLoader and are compared in the order
        // start, end, title.
        if (ObjectUtils.areEqual(str, EpgLoader.keyStart.getValue())) {
            Epg epg = (Epg) this.context;
            // Times arrive as whole seconds and are stored as milliseconds; for example,
            // 1,700,000,000 becomes 1,700,000,000,000. Because the int is multiplied by a long,
            // the product cannot overflow.
            epg.startTime = ((JsonReader) this.target).nextInt() * 1000L;
        } else if (ObjectUtils.areEqual(str, EpgLoader.keyEnd.getValue())) {
            Epg epg2 = (Epg) this.context;
            epg2.endTime = ((JsonReader) this.target).nextInt() * 1000L;
        } else if (ObjectUtils.areEqual(str, EpgLoader.keyTitle.getValue())) {
            Epg epg3 = (Epg) this.context;
            String string = ((JsonReader) this.target).nextString();
            Closeables.hiddenString(44689134714880L, strArr);
            epg3.title = string;
        } else {
            Lazy lazy3 = NetworkUtils.sharedLogger;
            Closeables.hiddenString(44757854191616L);
            ((JsonReader) this.target).skipValue();
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the edited value of one provider attribute, keyed by the context string. It then
     * persists the provider list and rebuilds the settings screen.
     */
    public final Unit saveAttribute(String str) {
        String[] strArr = UnitLabels.labels;
        Object obj = this.target;
        PlaylistStore.PlaylistEntry playlistEntry = ((ProviderSettingsMenu) obj).providerConfig;
        String str2 = (String) this.context;
        Closeables.hiddenString(10930691768320L, strArr);
        // Blank or whitespace-only input is stored as a null value under the key. Both branches
        // put the same trimmed-or-null result.
        String strTrimToNull = StringUtils.trimToNull(str);
        if (strTrimToNull == null) {
            playlistEntry.attributes.put(str2, null);
        } else {
            playlistEntry.attributes.put(str2, strTrimToNull);
        }
        ProviderSettingsMenu.saveProviderList(null);
        ((ProviderSettingsMenu) obj).buildSettings();
        return Unit.INSTANCE;
    }

    /**
     * Copies one scalar field into the map, with a Java type chosen from the token: true/false
     * become Boolean, numbers become Long, and anything else is read by nextString. A number with
     * a fraction such as 1.5 makes nextLong throw, and a JSON null or a nested object or array
     * makes nextString throw. A duplicate key replaces the earlier value.
     */
    public final Unit readMapValue(String str) throws IOException {
        Object timestamp;
        Map map = (Map) this.context;
        JsonReader jsonReader = (JsonReader) this.target;
        if (jsonReader.peek() == JsonToken.BOOLEAN) {
            timestamp = Boolean.valueOf(jsonReader.nextBoolean());
        } else if (jsonReader.peek() == JsonToken.NUMBER) {
            timestamp = Long.valueOf(((JsonReader) this.target).nextLong());
        } else {
            timestamp = ((JsonReader) this.target).nextString();
        }
        map.put(str, timestamp);
        return Unit.INSTANCE;
    }

    public final Unit exportPreference(String str) {
        Exception exc;
        Preference preference = (Preference) this.target;
        JSONObject jSONObject = (JSONObject) this.context;
        try {
            String strLoad = ConfigLoader.load(preference, str);
            String key = preference.key;
            if (strLoad == null) {
                return Unit.INSTANCE;
            }
            String str2 = !ObjectUtils.areEqual(str, "<none>") ? "PS" + str + "/" + key : key;
            jSONObject.put(str2, strLoad);
            return Unit.INSTANCE;
        } catch (Exception e) {
            exc = e;
            NetworkUtils.reportException(exc, null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Keeps the EPG indicator in the icon stack in step with the session. A non-null session
     * requests the icon tagged "epg" through getOrAddIconView, with a DeferredInitTask on the
     * activity as its action, and a null session removes that icon.
     */
    public final Unit invoke(EpgSession epgSession) {
        StackedIconView stackedIconView = (StackedIconView) this.target;
        MainActivity2 mainActivity2 = (MainActivity2) this.context;
        Pair pair = MainActivity2.defaults;
        if (epgSession != null) {
            StackedIconView.getOrAddIconView$default(stackedIconView, "epg", 1106, null, new DeferredInitTask(mainActivity2, 1), 12);
        } else {
            stackedIconView.removeIconByTag("epg");
        }
        return Unit.INSTANCE;
    }

    /**
     * Appends a user EPG source and saves the whole list as one string joined by ";", so ["a",
     * "b"] plus "c" is saved as "a;b;c". Blank input adds nothing, but the dialog is rebuilt
     * either way.
     */
    public final Unit addEpgSource(String str) {
        ArrayList arrayList = (ArrayList) this.target;
        MenuState menuState = (MenuState) this.context;
        String strTrimToNull = StringUtils.trimToNull(str);
        if (strTrimToNull != null) {
            arrayList.add(strTrimToNull);
            Settings2.put(Settings2.store, Settings2.userEpgSources, StringUtils.trimToNull(ListUtils.joinToString(arrayList, ";", null, null, null, 62)));
        }
        UserEpgSourcesDialog.buildDialog(menuState);
        return Unit.INSTANCE;
    }

    /**
     * Searches the settings menu below actionConfig for entries whose trimmed title contains the
     * query, and opens the hits as a result menu. Each hit is a copy of the original entry whose
     * action is replaced by a ParserLambda carrying the entry, the menu state and the path of
     * ancestors that led to it.
     */
    public final Unit searchActions(String str) {
        ActionConfig actionConfig = (ActionConfig) this.target;
        MenuState menuState = (MenuState) this.context;
        String strTrimToNull = StringUtils.trimToNull(str);
        if (strTrimToNull != null) {
            ArrayList arrayList = new ArrayList();
            // hashSet stops an entry that is reachable along several paths, or through a cycle,
            // from being visited twice.
            HashSet hashSet = new HashSet();
            LinkedList linkedList = new LinkedList();
            Iterable iterable = actionConfig.children;
            if (iterable != null) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Top-level children start with a path holding only the root, and the root
                    // itself is never matched.
                    linkedList.add(new Pair((ActionConfig) it.next(), Collections.singletonList(actionConfig)));
                }
            }
            // breadth-first walk over the menu tree, keeping each entry's path
            while (!linkedList.isEmpty()) {
                Pair pair = (Pair) linkedList.poll();
                if (pair == null) {
                    break;
                }
                ActionConfig actionConfig2 = (ActionConfig) pair.first;
                List list = (List) pair.second;
                // Entries that are not stable, are toggles, or are not selectable in this menu
                // state are skipped together with their whole subtree.
                if (actionConfig2.stable) {
                    if (hashSet.add(actionConfig2) && !(actionConfig2 instanceof ToggleOption) && actionConfig2.selectable.invoke(menuState).booleanValue()) {
                        List children = actionConfig2.children;
                        if (children != null && !children.isEmpty()) {
                            Iterator it2 = children.iterator();
                            while (it2.hasNext()) {
                                ActionConfig child = (ActionConfig) it2.next();
                                // The path grows by the current entry, so a child of Player under
                                // Video carries root, Video, Player.
                                List listPlus = ListUtils.plus(list, actionConfig2);
                                linkedList.add(new Pair(child, listPlus));
                            }
                        }
                        Callback callback = actionConfig2.title;
                        if (callback != null) {
                            String str2 = (String) callback.invoke(menuState);
                            if (str2 == null) {
                                // An entry with no title text is not matched, but its children
                                // were already queued above.
                                continue;
                            } else {
                                String strTrimToNull2 = StringUtils.trimToNull(str2);
                                if (strTrimToNull2 != null && StringChecks.contains(strTrimToNull2, strTrimToNull, true)) {
                                    arrayList.add(new ActionConfig(actionConfig2.enabled, actionConfig2.title, actionConfig2.subtitle, new ParserLambda(actionConfig2, menuState, list, 7), actionConfig2.payload, actionConfig2.iconResId, actionConfig2.style, actionConfig2.theme, actionConfig2.shortcut, actionConfig2.extras, actionConfig2.tags, actionConfig2.aliases, actionConfig2.selectable, actionConfig2.children, actionConfig2.onClick, actionConfig2.onLongClick, actionConfig2.hidden, actionConfig2.onDismiss, actionConfig2.showIcon, actionConfig2.showBadge, actionConfig2.wrap, actionConfig2.stable, 4194304));
                                }
                            }
                        }
                    }
                }
            }
            // With no hits, a nothing-found message is shown and SearchJobAlt is posted on the
            // shared handler after 1000 ms (1 × 1000).
            if (arrayList.isEmpty()) {
                boolean active = UiHelper.active;
                Activity activity = menuState.activity;
                BaseApplication baseApplication = BaseApplication.instance;
                z5_2.m(appnovatica.tv.R.string.error_search_nothing_found, activity, null);
                Lazy lazy = NetworkUtils.sharedLogger;
                long longValue = (long) (Integer.valueOf(1).doubleValue() * 1000L);
                SearchJobAlt searchJobAlt = new SearchJobAlt(menuState, actionConfig);
                if (longValue <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(searchJobAlt);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(searchJobAlt, longValue);
                }
            } else {
                // Hits become the children of a new ActionConfig, which is launched on the menu's
                // activity with actionConfig passed along; the query goes into a
                // ValueExcludeFilter.
                new ActionConfig(false, new SettingsEntryProvider(26), null, new ValueExcludeFilter(strTrimToNull, 0), null, null, null, null, null, null, null, null, null, arrayList, null, null, false, null, false, false, false, false, 8380405).launch(menuState.activity, actionConfig);
            }
        } else {
            Lazy lazy3 = NetworkUtils.sharedLogger;
            // A blank query posts SearchJob at once. The delay is -1, which is not above zero, so
            // post is used rather than postDelayed.
            long longValue2 = Integer.valueOf(-1).longValue();
            SearchJob searchJob = new SearchJob(menuState, actionConfig);
            if (longValue2 <= 0) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(searchJob);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(searchJob, longValue2);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens a text input dialog titled with the screen's token title and prefilled with the
     * current token field text. The entered value goes to a ResponseHandler in mode 17 together
     * with the screen.
     */
    public final Unit invoke(View view) {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(129961415409664L, strArr);
        Object obj = this.target;
        TextInputDialog textInputDialog = new TextInputDialog(((ActivityScreen) obj).getTokenTitle(), false, null, 6);
        TextInputDialog.setTitleText$default(textInputDialog, ((ActivityScreen.ProviderEditViews) this.context).token.getText(), 2);
        d1.q_2 context2 = ((ActivityScreen) obj).g();
        Closeables.hiddenString(129974300311552L, strArr);
        textInputDialog.showDialog(context2, null, new ResponseHandler((ActivityScreen.Holder) this.context, 17, (ActivityScreen) obj));
        return Unit.INSTANCE;
    }

    /**
     * A non-blank query is submitted trimmed, and a blank one runs the fallback task instead.
     */
    public final Unit submitQuery(String str) {
        ActionTask2 actionTask2 = (ActionTask2) this.target;
        SearchAction searchAction = (SearchAction) this.context;
        String strTrimToNull = StringUtils.trimToNull(str);
        if (strTrimToNull != null) {
            searchAction.submit(strTrimToNull);
        } else {
            actionTask2.invoke();
        }
        return Unit.INSTANCE;
    }

    // lets checked exceptions pass through invoke(Object) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast makes T a RuntimeException at the call site, so the original
        // throwable is thrown unchanged. The declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
