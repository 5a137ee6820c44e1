/*
 * Routes one callback argument to one of many unrelated handlers, picked by the kind number given
 * at construction; the two stored objects supply that handler's context. The handlers fall into
 * three groups: JSON field visitors fed one key at a time, UI reactions such as filling dialogs or
 * showing bottom sheets, and settings and provider updates. Every entry point (accept,
 * handleClick, dispatch, add, load) forwards to a(), which switches on kind and returns the Kotlin
 * Unit. Instances hold no mutable state of their own, so each object always performs the same
 * branch on the same pair of context objects.
 */
package app.tasks2;

import android.app.Activity;
import android.net.Uri;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.EscapedText;
import app.core.ProviderNames;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.epg.ChannelMerger;
import app.folder.VodCatalog;
import app.folder.VodNode;
import app.iptv.FieldParser;
import app.iptv.JsonActionHandler;
import app.iptv.PortalApi;
import app.iptv.ServerInfoParser;
import app.model2.Channel2;
import app.model2.GroupType;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.serial.StringUtils;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.StringPair;
import app.settings.UserVodSourcesMenu;
import app.tasks.OverlayActionTask;
import app.ui.actions.ActivityScreen;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.ProviderFormAction;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.RefreshAction;
import app.units.UnitLabels;
import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.EditProviderActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.VodPlayController;

/**
 * One object can act as any of the three implemented callback interfaces, so a single class serves
 * every call site; the caller's choice of kind must match the runtime types of firstArg, secondArg
 * and the argument, or the casts in a() fail with ClassCastException.
 */
public final class DispatchingCallback implements ua.l_2, MessageList, ProviderList {
    /**
     * Selects the branch in a(); values 0 to 16 have their own cases, and any other value,
     * negative ones included, reaches the default provider-selection branch.
     */
    public final int kind;
    /**
     * Context objects whose types depend on kind; for example, in kind 4 they are the LoginInfo
     * being filled and the JsonReader positioned inside a category object.
     */
    public final Object firstArg, secondArg;

    /**
     * Builds the kind-4 visitor that copies category_id and category_name from the reader into the
     * given LoginInfo.
     */
    public DispatchingCallback(PortalApi.LoginInfo f, JsonReader s, String t) { this.kind = 4; this.firstArg = f; this.secondArg = s; }

    public DispatchingCallback(Object f, int kind, Object s) {
        this.kind = kind;
        firstArg = f;
        secondArg = s;
    }

    /**
     * a() for callers that only hand a value over (the provider menu passes the chosen provider).
     */
    public final void accept(Object arg) {
        a(arg);
    }

    /** a() for a click: the clicked view is the argument (kind 16, the password field). */
    public final void handleClick(View v) {
        a(v);
    }

    /**
     * a() under the name that the delayed refresh runner calls.
     */
    public final void dispatch(Object task) {
        a(task);
    }

    /**
     * add() and load() carry no logic of their own; both pass the provider to a(), so the provider
     * branch chosen by kind runs whichever list method is called.
     */
    @Override
    public final void add(Object provider) {
        a(provider);
    }

    @Override
    public final void load(Object provider) {
        a(provider);
    }

    @Override
    public final Object a(Object arg) {
        try {
        // Returned by every branch; only kind 5 assigns it again, with the same Unit value, after
        // its reader finishes.
        Object unit = kotlin.Unit.INSTANCE;
        String[] strArr = UnitLabels.labels;
        // Starts as the shared empty collection, so kinds 5 and 7 yield an empty result without
        // allocating when their input turns out to be empty.
        Collection emptyList = app.collections.EmptyLists.e;
        switch (kind) {
            case 0:
                BottomSheet.Item item = (BottomSheet.Item) arg;

                SourceLoader sourceLoader = (SourceLoader) firstArg;
                SourceLoader.SourceItem sourceItem = (SourceLoader.SourceItem) secondArg;
                // Sets the item's checked state to the opposite of whether the source id is
                // already in the selected set, then refresh() redraws the loader.
                item.setChecked(!SourceLoader.getSelectedIds().contains(sourceItem.id));
                sourceLoader.refresh();

                return unit;
            case 1:
                TextInputDialog textInputDialog = (TextInputDialog) firstArg;
                Activity activity = (Activity) secondArg;
                List<String> intentDataStrings = (List) arg;


                // An empty list does nothing; exactly one string goes straight into the entry
                // field and moves focus to the apply button, and two or more open a chooser.
                if (!intentDataStrings.isEmpty()) {
                    if (intentDataStrings.size() == 1) {
                        TextView view = textInputDialog.entryField;
                        if (view == null) {
                            view = null;
                        }
                        view.setText((CharSequence) ia.q_2.U(intentDataStrings));

                        View proceedBtn = textInputDialog.applyButton;
                        if (proceedBtn == null) {
                            proceedBtn = null;
                        }
                        proceedBtn.requestFocus();
                    } else {
                        BottomSheet bottomSheet = new BottomSheet(6, null, null);
                        // Each candidate string becomes its own sheet item, and a MultiTask2 of
                        // kind 4 carries that string back to the same dialog when the item is
                        // picked.
                        for (String str : intentDataStrings) {
                            BottomSheet.addItem(bottomSheet, str, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new MultiTask2(textInputDialog, 4, str), 65534);
                        }

                        bottomSheet.show(activity);
                    }
                }


                return unit;
            case 2:
                JsonReader jsonReader = (JsonReader) firstArg;
                ChannelMerger deviceApi = (ChannelMerger) secondArg;
                String str2 = (String) arg;

                Closeables.hiddenString(65133179043840L, strArr);

                // Only a key that matches the resolved name is parsed as a nested object by a
                // kind-3 ResponseHandler bound to the merger; skipValue consumes any other value
                // so the reader stays aligned on the next key.
                if (b4.b_2.e(str2, Closeables.hiddenString(65154653880320L, strArr))) {
                    app.lang.Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReaders.readObjectFields(jsonReader, new ResponseHandler(jsonReader, 3, deviceApi));
                } else {
                    jsonReader.skipValue();
                }

                return unit;
            case 3:
                JsonReader jsonReader2 = (JsonReader) firstArg;
                app.refs.CategoryHolder subscribeApi = (app.refs.CategoryHolder) secondArg;
                String str3 = (String) arg;

                Closeables.hiddenString(77511274790912L, strArr);


                // Two key names are accepted, and the matched key itself goes to ServerInfoParser
                // so it can tell which section it is reading; any other key is skipped.
                if (b4.b_2.e(str3, Closeables.hiddenString(77532749627392L, strArr))) ;
                else if (b4.b_2.e(str3, Closeables.hiddenString(77554224463872L, strArr))) ;
                else {
                    jsonReader2.skipValue();

                    return unit;
                }

                app.lang.Lazy lazy2 = JsonReaders.SUCCESS_LOG_HOLDER;
                JsonReaders.readObjectFields(jsonReader2, new ServerInfoParser(subscribeApi, jsonReader2, str3, 0));
                return unit;
            case 4:
                PortalApi.LoginInfo loginInfo2 = (PortalApi.LoginInfo) firstArg;
                JsonReader jsonReader3 = (JsonReader) secondArg;
                String str4 = (String) arg;


                // Both category fields are read as strings, and every other key is skipped; a
                // value that is not a string makes nextString throw.
                if (b4.b_2.e(str4, "category_id")) {
                    loginInfo2.categoryId = jsonReader3.nextString();
                } else if (b4.b_2.e(str4, "category_name")) {
                    loginInfo2.categoryName = jsonReader3.nextString();
                } else {
                    jsonReader3.skipValue();
                }

                return unit;
            case 5:
                ArrayList arrayList2 = (ArrayList) firstArg;
                PortalApi portalApi = (PortalApi) secondArg;
                // Kind 5 takes a whole response body instead of one key; it reads a JSON array of
                // program objects and appends all of them to the list held in firstArg.
                Reader source = (Reader) arg;

                app.lang.Lazy lazy3 = JsonReaders.SUCCESS_LOG_HOLDER;
                JsonReader lenientReader = JsonReaders.lenientReader(source);


                try {
                    readList:
                    {
                        try {
                            // Peeking first separates an empty body from a malformed one: EOF
                            // before any token leaves emptyList as the shared empty collection, so
                            // nothing is added to the target list.
                            lenientReader.peek();
                        } catch (EOFException unused) {
                            app.lang.Lazy lazy4 = NetworkUtils.sharedLogger;
                            break readList;
                        }
                        ArrayList programs = new ArrayList<>();
                        emptyList = programs;
                        lenientReader.beginArray();
                        while (lenientReader.hasNext()) {
                            PortalApi.ProgramInfo programInfo = new PortalApi.ProgramInfo();
                            app.lang.Lazy lazy11 = JsonReaders.SUCCESS_LOG_HOLDER;
                            // FieldParser of kind 1 fills each ProgramInfo field by field using
                            // the PortalApi context; each object is appended only after all of its
                            // fields have been read.
                            JsonReaders.readObjectFields(lenientReader, new FieldParser(programInfo, lenientReader, portalApi, 1));
                            programs.add(programInfo);
                        }
                        lenientReader.endArray();
                    }
                    // The target list is only extended after the whole array has been read, so if
                    // parsing fails partway through, the list in firstArg is left as it was.
                    arrayList2.addAll(emptyList);
                    unit = kotlin.Unit.INSTANCE;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // On failure the reader is closed with the original throwable attached,
                        // and that throwable is rethrown; the close at the bottom runs only when
                        // reading succeeds.
                        Closeables.closeSuppressed(lenientReader, th);
                    }
                }
                lenientReader.close();
                return unit;
            case 6:
                ArrayList arrayList = (ArrayList) firstArg;
                JsonReader jsonReader4 = (JsonReader) secondArg;
                String str5 = (String) arg;


                if (b4.b_2.e(str5, "kid")) {
                    // Every kid value found in the object is appended in the order read, so
                    // duplicates stay in the list.
                    arrayList.add(jsonReader4.nextString());
                } else {
                    jsonReader4.skipValue();
                }

                return unit;
            case 7:
                app.functions.Callback callback = (app.functions.Callback) firstArg;
                lf.b_2 parseResult = (lf.b_2) secondArg;
                lf.b_2.a_2 data = (lf.b_2.a_2) arg;

                Closeables.hiddenString(139762530779136L, strArr);

                // Nothing happens unless the result's flag field a is set; a null or empty content
                // then produces an empty map and an empty list, not an exception.
                if (data.a) {
                    String content = data.b;
                    app.lang.Pair parsed;

                    if (content == null || db.l_2.m0(content)) {
                        parsed = new app.lang.Pair<>(app.collections.EmptyMaps.e, emptyList);
                    } else {
                        Map map = new HashMap<>();
                        List result = new ArrayList<>();

                        // The content must have odd length, one prefix character plus whole pairs;
                        // even-length content throws before any decoding.
                        if (!(content.length() % 2 == 1)) {
                            throw null;
                        }

                        // One base-32 character, then hex pairs of reversed, XOR-masked, gzipped data
                        String radixPrefix = db.m_2.Q0(1, content);
                        ba.k_2.e(32);
                        // The result is discarded; this parse only checks that the prefix is a
                        // base-32 digit, and throws NumberFormatException if it is not.
                        Integer.parseInt(radixPrefix, 32);

                        CharSequence hexBody = db.m_2.M0(1, content);
                        app.functions.Callback chunkParser = new MenuActionSwitch(14);
                        ba.k_2.f(2, 2);
                        int length = hexBody.length();
                        // Capacity is the number of two-character pieces with any final odd
                        // character rounded up; for example, a 10-character body gives 5 chunks.
                        ArrayList chunks = new ArrayList<>(length / 2 + (length % 2 == 0 ? 0 : 1));
                        // Walks the body in steps of two and clamps the end to the body length, so
                        // an odd trailing character would form its own one-character chunk.
                        for (int start = 0; start >= 0 && start < length; start += 2) {
                            int end = start + 2;
                            if (end < 0 || end > length) {
                                end = length;
                            }
                            chunks.add(chunkParser.invoke(hexBody.subSequence(start, end)));
                        }
                        byte[] packed = ia.q_2.n0(chunks);
                        ia.i.o0(packed);

                        int index = 0;
                        for (byte b : packed) {
                            int key;
                            // Applies a repeating 8-byte mask, with the key chosen by the byte's
                            // position mod 8; for example, byte 9 uses the same key as byte 1.
                            switch (index % 8) {
                                case 0:
                                    key = -54;
                                    break;
                                case 1:
                                    key = -2;
                                    break;
                                case 2:
                                    key = -66;
                                    break;
                                case 3:
                                    key = -17;
                                    break;
                                case 4:
                                    key = 105;
                                    break;
                                case 5:
                                    key = 72;
                                    break;
                                case 6:
                                    key = 20;
                                    break;
                                default:
                                    key = 54;
                                    break;
                            }
                            // Masking with 0xff first keeps the XOR on the unsigned byte value;
                            // the narrowing cast then stores the low 8 bits back in place.
                            packed[index] = (byte) ((b & 0xff) ^ key);
                            index++;
                        }

                        ByteArrayInputStream byteStream = new ByteArrayInputStream(packed);
                        GZIPInputStream gzipStream = new GZIPInputStream(byteStream);
                        byte[] decompressData;
                        try {
                            // The whole decompressed stream is read into memory before decoding;
                            // on failure the gzip stream is closed with the error attached and the
                            // error is rethrown.
                            decompressData = eb.z_2.N(gzipStream);
                        } catch (Throwable th3) {
                            try {
                                throw th3;
                            } finally {
                                Closeables.closeSuppressed(gzipStream, th3);
                            }
                        }
                        gzipStream.close();
                        ia.i.o0(decompressData);
                        org.msgpack.core.MessageUnpacker decoder = org.msgpack.core.MessagePack.newDefaultUnpacker(decompressData);

                        try {
                            org.msgpack.core.MessageUnpacker reader2 = decoder;
                            // The payload is a MessagePack array of strings, for the list,
                            // followed by a map whose keys and values are all strings; a different
                            // layout makes the unpacker throw.
                            for (int h = reader2.unpackArrayHeader(); h > 0; --h) {
                                result.add(reader2.unpackString());
                            }
                            int n2 = reader2.unpackMapHeader();
                            for (int j = 0, k = n2; j < k; ++j) {
                                // Later duplicate keys overwrite earlier ones in the HashMap,
                                // while the list keeps every entry in order.
                                map.put(reader2.unpackString(), reader2.unpackString());
                            }
                            kotlin.Unit unit1 = kotlin.Unit.INSTANCE;
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } finally {
                                Closeables.closeSuppressed(decoder, th2);
                            }
                        }
                        decoder.close();

                        parsed = new app.lang.Pair<>(map, result);
                    }

                    Map map2 = (Map) parsed.e;
                    List list2 = (List) parsed.j;

                    app.lang.Lazy lazy5 = NetworkUtils.sharedLogger;
                    // The list half goes to an OverlayActionTask along with the parse result; it
                    // runs after a delay equal to the sum of secondsToMillis(1) and
                    // secondsToMillis(5).
                    OverlayActionTask task = new OverlayActionTask(list2, parseResult);

                    long waitTime = StringUtils.addLongs(StringUtils.secondsToMillis(1), StringUtils.secondsToMillis(5));
                    NetworkUtils.scheduleDelayed(waitTime, task);

                    // The map half is handed to the optional callback right away, before the
                    // delayed task runs; a null callback just skips it.
                    if (callback != null) {
                        callback.invoke(map2);
                    }
                }

                return unit;
            case 8:
                d1.k_2 activityHost = (MainActivity2) firstArg;
                String str6 = (String) secondArg;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) arg;


                Activity activity2 = activityHost.g();
                // Nothing is shown when the host has no activity or the activity is finishing; in
                // that case the supplied action is not invoked either.
                if (activity2 != null) {
                    activity = activity2.isFinishing() ? null : activity2;
                    if (activity == null) {
                        return unit;
                    }

                    // The action runs before the sheet is built, so its effects happen even if the
                    // user dismisses the sheet.
                    action.invoke();

                    BaseApplication baseApplication = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.spread_title);

                    BottomSheet bottomSheet2 = new BottomSheet(6, string, null);

                    BaseApplication baseApplication2 = BaseApplication.instance;
                    String string2 = BaseApplication.AppAccess.get().getString(R.string.spread_btn_rate);
                    // A single item is added, and it carries the string from secondArg into an
                    // ActionTask6 of kind 16 bound to the host.
                    BottomSheet.addItem(bottomSheet2, string2, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionTask6(activityHost, 16, str6), 65534);

                    BaseApplication baseApplication3 = BaseApplication.instance;
                    // The sheet and the host's L() value are passed to logStartup before the sheet
                    // is shown on the live activity.
                    BaseApplication.AppAccess.get().logStartup(bottomSheet2, activityHost.L());
                    bottomSheet2.show(activity);
                }


                return unit;
            case 9:
                VodPlayController vodPlayController = (VodPlayController) firstArg;
                VodPlayController.PlayerViews playerViews = (VodPlayController.PlayerViews) secondArg;

                // The argument is a fraction of the playback length; for example, 0.25 of a
                // 3,600,000 ms duration gives 900,000 ms, which is formatted for the seek bar's
                // bubble.
                float fl = (float) arg;

                VodPlayController.PlaybackInfo playbackInfo = vodPlayController.info;
                if (playbackInfo == null) {
                    playbackInfo = null;
                }

                String str7 = TimeFormats.formatGmtTime((long) (fl * playbackInfo.durationMs));
                if (db.k_2.a0(str7, "0:", false)) {
                    str7 = db.l_2.D0(':', str7, str7);
                }
                playerViews.seekBar.setBubbleText(str7);

                return unit;
            case 10:
                MenuState menuState = (MenuState) firstArg;
                ArrayList arrayList4 = (ArrayList) secondArg;
                String input = (String) arg;


                // Blank or null input adds nothing, but the menu is still repopulated at the end
                // in every case.
                String trimToNull = StringUtils.trimToNull(input);
                if (trimToNull != null) {
                    if (!db.k_2.a0(trimToNull, "portal::", false)) {
                        StringPair stringPair = new StringPair();

                        // The entry is split around its first comma; when the part after it trims
                        // to nothing, the name comes from ProviderNames.displayName and falls back
                        // to the raw first part when that is also null.
                        String proxy = db.l_2.H0(trimToNull, ',');
                        String tail = db.l_2.D0(',', trimToNull, "");
                        String str8 = StringUtils.trimToNull(tail);

                        if (str8 == null) {
                            str8 = ProviderNames.INSTANCE.displayName(proxy);
                            if (str8 == null) {
                                str8 = proxy;
                            }
                        }

                        stringPair.first = str8;
                        stringPair.second = proxy;
                        arrayList4.add(stringPair);

                        // The updated list is serialized with ";" as the separator and written
                        // under the sources key, so the new source persists together with every
                        // earlier one.
                        String obj = StringUtils.trimToNull(ia.q_2.a0(arrayList4, ";", null, null, null, 62));

                        Settings2.put(Settings2.prefsFile, Settings2.sourcesKey, obj);
                    } else {
                        // Input in the portal form is not stored; the user sees the
                        // require-provider message instead.
                        boolean bl = UiHelper.displayApiBroken;
                        Activity activity3 = menuState.activity;

                        BaseApplication baseApplication4 = BaseApplication.instance;
                        UiHelper.showMessage(activity3, BaseApplication.AppAccess.get().getString(R.string.menu_error_require_provider_button), null);
                    }
                }

                UserVodSourcesMenu.populate(menuState);


                return unit;
            case 11:
                VodCatalog.TextHolder textHolder2 = (VodCatalog.TextHolder) firstArg;
                JsonReader jsonReader5 = (JsonReader) secondArg;
                String str9 = (String) arg;

                // Only the url field is kept, passed through L0 before storing; every other field
                // is skipped.
                if (b4.b_2.e(str9, "url")) {
                    String string3 = jsonReader5.nextString();
                    textHolder2.text = db.l_2.L0(string3).toString();
                } else {
                    app.lang.Lazy lazy6 = NetworkUtils.sharedLogger;
                    jsonReader5.skipValue();
                }

                return unit;
            case 12:
                VodNode vodNode = (VodNode) firstArg;
                JsonReader jsonReader6 = (JsonReader) secondArg;
                String str10 = (String) arg;

                // A string switch on the key; every case consumes exactly one value, so
                // readObjectFields can keep moving through the object.
                switch (str10) {
                    case "description":
                        String string4 = jsonReader6.nextString();
                        vodNode.info.description = EscapedText.decode(string4);
                        break;
                    case "details":
                        // Only an object value is parsed further; a details value of any other
                        // JSON type is skipped.
                        if (jsonReader6.peek() == JsonToken.BEGIN_OBJECT) {
                            app.lang.Lazy lazy7 = JsonReaders.SUCCESS_LOG_HOLDER;
                            JsonReaders.readObjectFields(jsonReader6, new ActionDispatcher2(jsonReader6, vodNode, str10));
                        } else {
                            jsonReader6.skipValue();
                        }

                        break;
                    case "logo_30x30":
                        String string5 = jsonReader6.nextString();
                        vodNode.info.logoUrl = string5;
                        break;
                    case "playlist_url":
                        String string6 = jsonReader6.nextString();

                        // The placeholder submenu value marks the node as a group and is not
                        // stored as a path; any other value is kept as the node's cachedPath.
                        if (b4.b_2.e(string6, "submenu")) {
                            vodNode.kind = GroupType.Group;
                            break;
                        } else {
                            vodNode.cachedPath = string6;
                            break;
                        }
                    case "search_on":
                        // The value is read and discarded; only the presence of the key matters,
                        // and it turns the node into a search group.
                        jsonReader6.nextString();
                        vodNode.kind = GroupType.SearchGroup;
                        break;
                    case "stream_url":
                        // A stream URL makes the node playable and stores the URL in label, so a
                        // later playlist_url or submenu key in the same object can change the kind
                        // again.
                        vodNode.kind = GroupType.Show;
                        String string7 = jsonReader6.nextString();
                        vodNode.label = string7;
                        break;
                    case "submenu":
                        app.lang.Lazy lazy8 = JsonReaders.SUCCESS_LOG_HOLDER;
                        try {
                            // An empty stream at this point ends the case with no children, and an
                            // EOFException during peek does not escape.
                            jsonReader6.peek();
                        } catch (EOFException unused) {
                            app.lang.Lazy lazy12 = NetworkUtils.sharedLogger;
                            break;
                        }
                        jsonReader6.beginArray();
                        while (jsonReader6.hasNext()) {
                            GroupType groupType = GroupType.DeferredGroup;
                            // Each child starts as a deferred group with this node as its parent;
                            // JsonActionHandler of kind 5 then fills it field by field, and it is
                            // appended in array order.
                            VodNode childNode = new VodNode(vodNode, groupType);
                            app.lang.Lazy lazy9 = JsonReaders.SUCCESS_LOG_HOLDER;
                            JsonReaders.readObjectFields(jsonReader6, new JsonActionHandler(childNode, jsonReader6, str10, 5));
                            vodNode.children.add(childNode);
                            kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                        }
                        jsonReader6.endArray();
                        break;
                    case "title":
                        String string8 = jsonReader6.nextString();

                        String name = EscapedText.decode(string8);

                        String[] delimiters = {"\n"};
                        // The decoded title is cut at newlines, each piece is trimmed, blank
                        // pieces are dropped, and the rest are joined with single spaces; for
                        // example, "Movies\n  HD \n" becomes "Movies HD".
                        Iterable list3 = db.l_2.z0(name, delimiters, 0, 6);
                        ArrayList result2 = new ArrayList();

                        for (Object part : list3) {
                            String seq = StringUtils.trimToNull((String) part);
                            if (seq != null) result2.add(seq);
                        }

                        String str11 = ia.q_2.a0(result2, " ", null, null, null, 62);
                        vodNode.setName(str11);
                        break;
                    default:
                        jsonReader6.skipValue();
                        break;
                }


                return unit;
            case 13:
                Channel2 channel = (Channel2) firstArg;
                kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0) secondArg;
                // The new name is trimmed to null first, so whitespace-only input clears the
                // stored setting.
                String str12 = StringUtils.trimToNull((String) arg);

                // An unchanged name does nothing; a changed one is written to the channel's
                // settings, and persistThrottle.onStart is called so the settings get saved.
                if (!b4.b_2.e(str12, channel.name)) {
                    ChannelInfo channelInfo = channel.settings();

                    channelInfo.channelName = str12;
                    kotlin.Unit unit3 = kotlin.Unit.INSTANCE;

                    ChannelCache channelCache = TaskScheduler.provider;
                    app.lang.Lazy lazy10 = NetworkUtils.sharedLogger;
                    channelCache.persistThrottle.onStart();


                    // A null name clears only the settings entry; the live channel keeps its old
                    // name.
                    if (str12 != null) {
                        channel.name = str12;
                    }
                    if (action2 != null) {
                        action2.invoke();
                    }
                }


                return unit;
            case 14:
                PlainVodFragment plainVodFragment = (PlainVodFragment) firstArg;
                PlainVodFragment.ScreenViews models = (PlainVodFragment.ScreenViews) secondArg;
                VodNode node = (VodNode) arg;

                PlainVodFragment.ScreenViews screenViews = plainVodFragment.views;

                (screenViews != null ? screenViews : null).dirList.update(node, null);

                models.verticalList.requestFocus();

                return unit;
            case 15:
                ActivityScreen activityScreen = (ActivityScreen) firstArg;
                String streamTitle = (String) secondArg;
                String streamInput = (String) arg;

                Closeables.hiddenString(115513145425920L, strArr);
                Closeables.hiddenString(11570641895424L, strArr);
                String substrMatch = Closeables.hiddenString(11587821764608L, strArr);

                if (!db.l_2.c0(streamInput, substrMatch, false))
                    streamInput = app.text.Concat.concat("http://", streamInput);

                Uri previewItem = Uri.parse(streamInput);


                ActivityScreen.ProviderEditViews views = activityScreen.views;
                if (views == null) {
                    Closeables.hiddenString(115521735360512L, strArr);
                    views = null;
                }

                String titleKey = Closeables.hiddenString(115530325295104L, strArr);
                // The title shown is the stream title cut at the resolved key by I0, then passed
                // through L0.
                views.titleView.setText(db.l_2.L0(db.l_2.I0(streamTitle, titleKey)).toString());

                ActivityScreen.ProviderEditViews views2 = activityScreen.views;
                if (views2 == null) {
                    Closeables.hiddenString(115573274968064L, strArr);
                    views2 = null;
                }

                String bookmarkKey = Closeables.hiddenString(115581864902656L, strArr);
                // The value field shows the chosen query parameter of the parsed URI; when that
                // parameter is absent, getQueryParameter returns null.
                views2.valueView.setText(previewItem.getQueryParameter(bookmarkKey));

                return unit;
            case 16:
                ActivityScreen activityScreen2 = (ActivityScreen) firstArg;
                ActivityScreen.ProviderEditViews views3 = (ActivityScreen.ProviderEditViews) secondArg;
                View field = (View) arg;

                Closeables.hiddenString(129738077110272L, strArr);

                Provider provider = activityScreen2.provider;

                if (provider == null) {
                    provider = null;
                    Closeables.hiddenString(129750962012160L, strArr);
                }

                // The dialog title comes from a provider-specific extra and falls back to the
                // generic password label when that extra is null.
                String hint = provider.extras.get(Closeables.hiddenString(129768141881344L, strArr));
                if (hint == null) {
                    BaseApplication baseApplication5 = BaseApplication.instance;
                    hint = BaseApplication.AppAccess.get().getString(R.string.provider_field_pass);

                    Closeables.hiddenString(129793911685120L, strArr);
                }
                TextInputDialog entryDialog = new TextInputDialog(hint, false, null, 6);

                // The dialog starts out holding the field's current text, so editing begins from
                // the existing value.
                TextInputDialog.applyText(entryDialog, views3.inputView.getText(), 2);

                d1.q_2 context2 = activityScreen2.L();
                Closeables.hiddenString(129858336194560L, strArr);

                // ProviderFormAction receives the confirmed text, along with the views and the
                // screen it must update.
                entryDialog.showDialog(context2, null, new ProviderFormAction(views3, activityScreen2));

                return unit;
            default:
                ProvidersDialog providersDialog = (ProvidersDialog) firstArg;
                Activity activity3 = (Activity) secondArg;
                Provider provider2 = (Provider) arg;


                // A null provider only shows an error message; the three later branches are
                // checked in order, so the type bit 0x10 wins over the PIN flag 0x80.
                if (provider2 == null) {
                    boolean bl2 = UiHelper.displayApiBroken;

                    BaseApplication baseApplication6 = BaseApplication.instance;
                    String errorMsg = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
                    Closeables.hiddenString(123733712830464L, strArr);

                    UiHelper.showMessage(activity3, errorMsg, null);
                } else if ((provider2.type & 0x10) == 16) {
                    String pName = provider2.id;
                    String pDisplayName = provider2.getDisplayName();
                    // The new entry is keyed by the provider id and given a formatted title, and
                    // it is marked enabled before the apply dialog opens.
                    PlaylistStore.PlaylistEntry playlistEntry = new PlaylistStore.PlaylistEntry(pName, pDisplayName, provider2);


                    PlaylistStore.PlaylistEntry playlistEntry2 = playlistEntry;
                    playlistEntry2.title = ProviderNames.formatTitle(playlistEntry, null, null, 14);

                    playlistEntry2.enabled = true;

                    // RefreshAction of kind 1 lets the providers dialog refresh once the apply
                    // dialog finishes.
                    RefreshAction refreshAction = new RefreshAction(providersDialog, 1);

                    new ApplyProviderDialog(playlistEntry, provider2, refreshAction, 2).onShow(activity3);
                } else if ((provider2.flags & 0x80) == 128) {
                    BaseApplication baseApplication7 = BaseApplication.instance;
                    String aInit = BaseApplication.AppAccess.get().getString(R.string.try_pin_activation);
                    Closeables.hiddenString(123802432307200L, strArr);

                    String displayName2 = provider2.getDisplayName();

                    Number number = 10;
                    // The confirm timeout is 10 seconds converted to milliseconds: 10.0 × 1000 =
                    // 10000.
                    long secondsMs = (long) (number.doubleValue() * 1000);

                    // Two different task objects handle the two answers of the PIN confirm; both
                    // get the activity, the provider and the dialog.
                    BottomSheet.Confirm.showConfirm(activity3, aInit, displayName2, null, new Timeout(secondsMs), new ActionTask3(activity3, provider2, providersDialog, 13), new MultiActionTask(activity3, provider2, providersDialog, 12), 8);
                } else {
                    WeakReference<ProvidersDialog> weakReference = EditProviderActivity.editedProviderRef;

                    // Providers with neither bit set open the editor activity, and the providers
                    // dialog is passed along with them.
                    EditProviderActivity.EditLauncher.start(activity3, provider2, null, providersDialog);
                }

                return unit;

        }
        } catch (Throwable undeclared) {
            // Every throwable, RuntimeExceptions and Errors included, is rethrown as the same
            // object with no wrapper, so callers see the exact exception a reader or dialog threw.
            throw sneakyThrow(undeclared);
        }
    }

    // Passes checked exceptions from the readers through without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
