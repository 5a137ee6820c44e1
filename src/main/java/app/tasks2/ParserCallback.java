/*
 * Turns one-argument callbacks from many call sites into a single class: each instance stores two
 * captured objects and a case number, and invoke casts them and runs that case against the
 * argument. Several cases are field handlers for a JSON object reader: they are called once per
 * property name and must consume exactly that property's value, reading it into a model or
 * skipping it. Other cases update menu items, fill dialog and editor views, post UI work, wrap
 * another callback, or compute a start time. Checked exceptions from any case leave invoke
 * unchanged through sneakyThrow.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;
import android.util.LruCache;

import app.channels.ChannelInfo;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core.LinkHandler;
import app.core.TextCleaner;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.epg.ChannelMerger;
import app.epg.search.EpgChannelHolder;
import app.folder.VodCatalog;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.jvm.functions.Function2;
import app.iptv.JsonLoader;
import app.iptv.ToggleItem;
import app.lang.Pair;
import kotlin.Unit;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.net.NetworkCache;
import app.util.ObjectUtils;
import app.player.VlcPlayer;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.refs.RequestOptions;
import app.serial.CharUtils;
import app.settings.ActionConfig;
import app.settings.AppFlags;
import app.settings.MenuState;
import app.settings.Settings2;
import app.text.Concat;
import app.tasks.TaskDispatcher;
import app.text.StringChecks;
import app.ui.actions.ActivityScreen;
import app.units.UnitLabels;
import appnovatica.tv.R;
import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.videolan.libvlc.LibVLC;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

/* One callback class serving several call sites; caseId selects the body that runs. */
public final class ParserCallback implements Callback {
    /**
     * Picks the branch in invoke; values with no matching case run the default branch, the
     * provider-input handler.
     */
    public final int caseId;
    /**
     * First captured object; its type depends on caseId, and a mismatch fails with a
     * ClassCastException at the cast.
     */
    public final Object first;
    /**
     * Second captured object, cast per case like first; in the JSON field cases it is usually the
     * JsonReader being read.
     */
    public final Object second;

    @Override
    public final Object invoke(Object obj) {
        try {
            // Every branch returns Unit.INSTANCE except case 10, which returns a Long start time.
            switch (this.caseId) {
                case 0:
                    HashSet hashSet = (HashSet) this.first;
                    PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) this.second;
                    ((BottomSheet.Item) obj).setChecked(hashSet.contains(playlistEntry.id));
                    return Unit.INSTANCE;
                case 1:
                    SearchDialog searchDialog = (SearchDialog) this.first;
                    SearchDialog.DialogViews dialogViews = (SearchDialog.DialogViews) this.second;
                    List list = (List) obj;
                    SearchDialog.DialogViews dialogViews2 = searchDialog.views;
                    // Joins the chosen terms with "; ", so ["news", "sport"] becomes "news;
                    // sport", and stores the result on the dialog's current views.
                    dialogViews2.queryText = ListUtils.joinToString(list, "; ", null, null, null, 62);
                    dialogViews2.queryField.setText(dialogViews.queryText);
                    // Runs the search on the raw list, not the joined text, with false as the
                    // second flag.
                    searchDialog.search(list, false);
                    return Unit.INSTANCE;
                case 2:
                    ModalController vodLoader = (ModalController) this.first;
                    Channel channel = (Channel) this.second;
                    Channel2 channel2 = (Channel2) obj;
                    LruCache<String, Pair<Long, Show>> lruCache = ModalController.cache;
                    // The show cache is cleared before the listener runs, so the listener does not
                    // read show data cached for an earlier selection.
                    ModalController.clearShowCache();
                    Function2 selectionListener = vodLoader.selectionListener;

                    TaskScheduler.INSTANCE.getClass();

                    // The channel is passed only when its program list holds the picked item;
                    // otherwise the listener gets null with the item.
                    selectionListener.invoke(EpgRepository.getProgramsForChannel(TaskScheduler.channelSource2, channel, false, 54).contains(channel2) ? channel : null, channel2);
                    return Unit.INSTANCE;
                case 3:
                    ModalController vodLoader2 = (ModalController) this.first;
                    Channel2 channel3 = (Channel2) obj;
                    ListWDesc listWDesc = vodLoader2.listView;
                    Integer delayValue = -1;
                    // delay is always -1 here, so the post branch runs and the task is queued for
                    // the handler's next turn.
                    long delay = delayValue.longValue();
                    // The list view is held weakly, so a pending task does not keep it alive; with
                    // no view the task gets null.
                    WeakReference weakReference = listWDesc != null ? new WeakReference(listWDesc) : null;
                    ModalController.SelectTask selectTask = new ModalController.SelectTask(weakReference, vodLoader2, this.second);
                    if (delay <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(selectTask);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(selectTask, delay);
                    }
                    return Unit.INSTANCE;
                case 4:
                    JsonReader jsonReader = (JsonReader) this.first;
                    ChannelMerger channelMerger = (ChannelMerger) this.second;
                    String str = (String) obj;
                    Closeables.hiddenString(65047279697920L, UnitLabels.labels);
                    // Reads the value under this name as a list, each element parsed by
                    // JsonLoader, and stores it in the merger under the same name.
                    channelMerger.put(str, JsonReaders.readList(jsonReader, new JsonLoader(jsonReader, 0)));
                    return Unit.INSTANCE;
                case 5:
                    ToggleItem.RawChannelRow entry = (ToggleItem.RawChannelRow) this.first;
                    JsonReader jsonReader2 = (JsonReader) this.second;
                    String str2 = (String) obj;
                    Closeables.hiddenString(77584289234944L, UnitLabels.labels);
                    // Switching on hashCode and then calling equals maps each name to one field; a
                    // hash match with other text still falls to skipValue.
                    int keyHash = str2.hashCode();
                    if (keyHash != -1237460524) {
                        if (keyHash != 3355) {
                            if (keyHash != 3373707) {
                                if (keyHash == 1082596930 && str2.equals(Closeables.hiddenString(77605764071424L, UnitLabels.labels))) {
                                    // Each branch consumes exactly one value, either reading it or
                                    // skipping it, so the reader stays lined up on the next name.
                                    entry.archiveDays = jsonReader2.nextInt();
                                } else {
                                    jsonReader2.skipValue();
                                }
                            } else if (str2.equals(Closeables.hiddenString(77640123809792L, UnitLabels.labels))) {
                                String string = jsonReader2.nextString();
                                Closeables.hiddenString(77773267795968L, UnitLabels.labels);
                                entry.getClass();
                                Closeables.hiddenString(83880711290880L, UnitLabels.labels);
                                entry.title = string;
                            } else {
                                jsonReader2.skipValue();
                            }
                        } else if (str2.equals(Closeables.hiddenString(77691663417344L, UnitLabels.labels))) {
                            String string2 = jsonReader2.nextString();
                            Closeables.hiddenString(77704548319232L, UnitLabels.labels);
                            entry.getClass();
                            Closeables.hiddenString(83846351552512L, UnitLabels.labels);
                            entry.slug = string2;
                        } else {
                            jsonReader2.skipValue();
                        }
                    } else if (str2.equals(Closeables.hiddenString(77661598646272L, UnitLabels.labels))) {
                        // Fails with the reader's exception if the value is not a number; the
                        // outer catch rethrows it unchanged.
                        entry.channelId = jsonReader2.nextInt();
                    } else {
                        jsonReader2.skipValue();
                    }
                    return Unit.INSTANCE;
                case 6:
                    String str3 = (String) this.first;
                    Activity activity = (Activity) this.second;
                    String str4 = (String) obj;
                    // Builds an e-mail compose intent; the mailto data limits the chooser to mail
                    // apps, and the subject and body come from the captured text and the argument.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{AppFlags.cachedLanguage});
                    intent.putExtra("android.intent.extra.SUBJECT", str3);
                    intent.putExtra("android.intent.extra.TEXT", str4);
                    try {
                        BaseApplication instance = BaseApplication.instance;
                        // Opens a chooser titled from the app's string resource; any failure, such
                        // as no app accepting the intent, is swallowed.
                        activity.startActivity(Intent.createChooser(intent, BaseApplication.AppAccess.get().getString(R.string.prov_help_contact_via_email)));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                case 7:
                    VlcPlayer vlcPlayer = (VlcPlayer) this.first;
                    Function0 action = (Function0) this.second;
                    // The engine instance must be assigned before init runs; the optional action
                    // runs only after init returns.
                    vlcPlayer.libVlc = (LibVLC) obj;
                    vlcPlayer.init();
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                case 8:
                    ChannelMeta channelMeta = (ChannelMeta) this.first;
                    JsonReader jsonReader3 = (JsonReader) this.second;
                    String str5 = (String) obj;
                    // Unknown names fall to skipValue, so new fields in the JSON leave parsing
                    // working; "hide" and "restricted" go through JsonReaders.readBoolean, not
                    // nextBoolean.
                    switch (str5) {
                        case "cnt":
                            channelMeta.count = jsonReader3.nextInt();
                            break;
                        case "folder":
                            channelMeta.folder = jsonReader3.nextString();
                            break;
                        case "hide":
                            channelMeta.hidden = JsonReaders.readBoolean(jsonReader3);
                            break;
                        case "id":
                            channelMeta.channelId = jsonReader3.nextString();
                            break;

                        case "order":
                            channelMeta.order = jsonReader3.nextInt();
                            break;
                        case "restricted":
                            channelMeta.restricted = JsonReaders.readBoolean(jsonReader3);
                            break;
                        case "sort":
                            channelMeta.sort = jsonReader3.nextInt();
                            break;
                        case "type":
                            channelMeta.type = jsonReader3.nextString();
                            break;
                        default:
                            jsonReader3.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                case 9:
                    Callback callback = (Callback) this.first;
                    CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.second;
                    try {
                        // makes the checked InterruptedException catchable below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Non-null results are collected into the thread-safe list and null
                        // results are dropped.
                        Object item = callback.invoke(obj);
                        if (item != null) {
                            copyOnWriteArrayList.add(item);
                        }
                    } catch (InterruptedException ignored) {
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                    return Unit.INSTANCE;
                case 10:
                    RequestOptions requestOptions = (RequestOptions) this.first;
                    Long l = (Long) this.second;
                    String str6 = (String) obj;

                    TaskScheduler.INSTANCE.getClass();

                    // Looks the program up by id in the second channel source; a miss counts a
                    // failure on the options and uses a default window.
                    Channel2 program = EpgRepository.findProgramById(TaskScheduler.channelSource2, str6);
                    Long startTime;
                    if (program == null) {
                        requestOptions.count++;
                        // The fallback starts seven days (604,800,000 ms) before the current time
                        // shifted by NetworkUtils.lastErrorTime.
                        startTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime - (long) ((double) 86400000L * 7);
                    } else {
                        long time;
                        if (l == null) {
                            time = program.getTimestamp();
                        } else {
                            long programTime = program.getTimestamp();
                            // With a limit, the start cannot be earlier than limit milliseconds
                            // before the shifted now; the later of the two times wins.
                            time = Math.max(programTime, System.currentTimeMillis() + NetworkUtils.lastErrorTime - l.longValue());
                        }
                        // Six hours (21,600,000 ms) are taken off, so a program timestamp of
                        // 10,000,000,000 with no limit yields 9,978,400,000.
                        startTime = time - (long) ((double) 3600000L * 6);
                    }
                    return startTime;
                case 11:
                    EpgChannelHolder.EpgEntry epgEntry = (EpgChannelHolder.EpgEntry) this.first;
                    EpgChannelHolder.EntryKey entryKey = (EpgChannelHolder.EntryKey) this.second;
                    ChannelInfo channelInfo = (ChannelInfo) obj;

                    // Stores the first EPG value, or null when the list is empty.
                    channelInfo.putExtra("epg", (String) ListUtils.firstOrNull((List) epgEntry.values));
                    String str7 = entryKey.channelId;
                    // For channel id "a" the hashCode is 97, hex "61", so the extra reads "61:"
                    // plus the entry key; a hash of Integer.MIN_VALUE stays negative under
                    // Math.abs and gives "80000000".
                    String hexString = Integer.toHexString(Math.abs(str7.hashCode()));

                    String str8 = epgEntry.key;
                    channelInfo.putExtra("epgl", hexString + ":" + str8);

                    return Unit.INSTANCE;
                case 12:
                    ActionConfig actionConfig = (ActionConfig) this.first;
                    MenuState menuState = (MenuState) this.second;
                    BottomSheet.Item listItem = (BottomSheet.Item) obj;
                    Callback titleCallback = actionConfig.title;
                    String str9;
                    // The title callback gets the menu state; a missing callback or a null result
                    // leaves the item with no text.
                    if (titleCallback != null && (str9 = (String) titleCallback.invoke(menuState)) != null) {
                        // capitalizes the first character
                        if (str9.length() > 0) {
                            StringBuilder sb = new StringBuilder();
                            char firstChar = str9.charAt(0);
                            if (Character.isLowerCase(firstChar)) {
                                Locale locale = Locale.getDefault();
                                // Lowercase first letters are title-cased in the default locale,
                                // so "sort by name" becomes "Sort by name"; other first characters
                                // are kept as they are.
                                sb.append(CharUtils.titlecase(firstChar, locale));
                            } else {
                                sb.append(String.valueOf(firstChar));
                            }
                            String strSubstring = str9.substring(1);
                            sb.append(strSubstring);
                            str9 = sb.toString();
                        }
                    } else {
                        str9 = null;
                    }
                    listItem.text = str9;
                    Settings2 settings2 = actionConfig.theme;
                    Settings2.ThemeSetting themeSetting = Settings2.THEME;
                    // The checked state comes from the configured setting, with true as its
                    // default.
                    listItem.setChecked(settings2.getBoolean(true));
                    Callback descriptionCallback = actionConfig.description;
                    // The description is computed like the title but without capitalization and
                    // may be null.
                    listItem.description = descriptionCallback != null ? (CharSequence) descriptionCallback.invoke(menuState) : null;
                    return Unit.INSTANCE;
                case 13:
                    VodCatalog.IndexedValue indexedValue = (VodCatalog.IndexedValue) this.first;
                    JsonReader jsonReader4 = (JsonReader) this.second;
                    String str10 = (String) obj;

                    switch (str10) {
                        case "name":
                            // Trims the name before storing it as the key.
                            indexedValue.key = StringChecks.trim(jsonReader4.nextString()).toString();
                            break;
                        case "number":
                            indexedValue.index = jsonReader4.nextInt();
                            break;
                        case "files":
                            // an exhausted reader yields an empty list
                            boolean empty = false;
                            try {
                                // peek throws EOFException when the reader has no more input; that
                                // case stores the shared empty list and does not try to read an
                                // array.
                                jsonReader4.peek();
                            } catch (EOFException ignored) {
                                empty = true;
                            }
                            if (empty) {
                                indexedValue.value = EmptyLists.EMPTY;
                            } else {
                                ArrayList arrayList = new ArrayList();
                                jsonReader4.beginArray();

                                while (jsonReader4.hasNext()) {
                                    VodCatalog.TextHolder textHolder = new VodCatalog.TextHolder();
                                    // Each array element is an object whose fields go through
                                    // DispatchingCallback case 11 into a fresh TextHolder; the
                                    // objects are kept in array order.
                                    JsonReaders.readObjectFields(jsonReader4, new DispatchingCallback(textHolder, 11, jsonReader4));
                                    arrayList.add(textHolder);
                                }
                                jsonReader4.endArray();

                                indexedValue.value = arrayList;
                            }
                            break;
                        default:
                            jsonReader4.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                case 14:
                    VodNode vodNode = (VodNode) this.first;
                    JsonReader jsonReader5 = (JsonReader) this.second;
                    String str11 = (String) obj;
                    switch (str11) {
                        case "ident":
                            // "ident" is consumed but not stored.
                            jsonReader5.skipValue();
                            break;
                        case "logo_30x30":
                            vodNode.info.logoUrl = jsonReader5.nextString();
                            break;
                        case "playlist_url":
                            String string3 = jsonReader5.nextString();
                            // The value "submenu" marks the node as a group and leaves cachedPath
                            // unchanged; any other value becomes the cached path.
                            if (ObjectUtils.areEqual(string3, "submenu")) {
                                vodNode.kind = GroupType.Group;
                            } else {
                                vodNode.cachedPath = string3;
                            }
                            break;
                        case "stream_url":
                            // A stream URL makes the node a show and stores the URL as its label.
                            vodNode.kind = GroupType.Show;
                            vodNode.label = jsonReader5.nextString();
                            break;
                        case "title":
                            String str12 = jsonReader5.nextString();
                            // Titles are cleaned, then trimmed, before setName.
                            vodNode.setName(StringChecks.trim(TextCleaner.clean(str12)).toString());
                            break;
                        default:
                            jsonReader5.skipValue();
                            break;
                    }
                    return Unit.INSTANCE;
                case 15:
                    String str13 = (String) this.first;
                    ActivityScreen activityScreen = (ActivityScreen) this.second;
                    String str14 = (String) obj;
                    String[] strArr2 = UnitLabels.labels;
                    Closeables.hiddenString(115659174313984L, strArr2);
                    Closeables.hiddenString(11570641895424L, strArr2);
                    Uri uri = Uri.parse(StringChecks.startsWith(str13, Closeables.hiddenString(11587821764608L, strArr2), false) ? str13 : Concat.of("http://", str13));
                    ActivityScreen.ProviderEditViews views = activityScreen.views;
                    if (views == null) {
                        Closeables.hiddenString(115672059215872L, strArr2);

                        views = null;
                    }
                    // The main field shows the address up to the delimiter; the two fields below
                    // are filled from query parameters of the parsed URI.
                    views.mainText.setText(StringChecks.substringBefore(str13, Closeables.hiddenString(115680649150464L, strArr2)));
                    ActivityScreen.ProviderEditViews views2 = activityScreen.views;
                    if (views2 == null) {
                        Closeables.hiddenString(115715008888832L, strArr2);

                        views2 = null;
                    }
                    views2.detailText.setText(uri.getQueryParameter(Closeables.hiddenString(115723598823424L, strArr2)));
                    ActivityScreen.ProviderEditViews views3 = activityScreen.views;
                    if (views3 == null) {
                        Closeables.hiddenString(115762253529088L, strArr2);

                        views3 = null;
                    }
                    views3.extraText.setText(uri.getQueryParameter(Closeables.hiddenString(115770843463680L, strArr2)));
                    return Unit.INSTANCE;

                default:
                    ActivityScreen.ProviderEditViews screenViews = (ActivityScreen.ProviderEditViews) this.first;
                    ActivityScreen activityScreen2 = (ActivityScreen) this.second;
                    String str15 = (String) obj;
                    Closeables.hiddenString(129205501165568L, UnitLabels.labels);

                    String str16 = Closeables.hiddenString(129248450838528L, UnitLabels.labels);
                    String str17 = Closeables.hiddenString(129261335740416L, UnitLabels.labels);
                    // Three replacements run in order, each on the previous result, so a later
                    // pattern also sees text added by an earlier one.
                    String str18 = StringChecks.replace(str15, str16, str17, false);

                    String str19 = Closeables.hiddenString(129269925675008L, UnitLabels.labels);
                    String str20 = Closeables.hiddenString(129282810576896L, UnitLabels.labels);
                    String str21 = StringChecks.replace(str18, str19, str20, false);

                    String str22 = Closeables.hiddenString(129287105544192L, UnitLabels.labels);
                    String str23 = Closeables.hiddenString(129299990446080L, UnitLabels.labels);
                    String str24 = StringChecks.replace(str21, str22, str23, false);
                    String input = str24;
                    screenViews.mainText.setText(input);
                    // The field is filled and selected, and loading is shown, before the
                    // provider-specific handling begins.
                    screenViews.select(screenViews.mainText);
                    activityScreen2.setLoading(true);
                    boolean handled = false;
                    try {
                        Provider provider = activityScreen2.provider;
                        if (provider == null) {
                            Closeables.hiddenString(129304285413376L, UnitLabels.labels);
                            provider = null;
                        }
                        String str25 = provider.id;
                        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                        // For the provider whose id matches NetworkCache entry 26, tryApplyInput
                        // decides whether the input was handled; for the other matched id,
                        // applyInput runs and handled stays false.
                        if (ObjectUtils.areEqual(str25, NetworkCache.get(26))) {
                            handled = ActivityScreen.tryApplyInput(activityScreen2, input);
                        } else if (ObjectUtils.areEqual(str25, Closeables.hiddenString(129321465282560L, UnitLabels.labels))) {
                            ActivityScreen.applyInput(activityScreen2, input);
                        }
                        // Unhandled, non-blank input goes to the link handler with a dispatcher
                        // bound to the screen; blank input stops here.
                        if (!handled && !StringChecks.isBlank(input)) {
                            LinkHandler linkHandler = LinkHandler.INSTANCE;
                            linkHandler.handle(input, new TaskDispatcher(16, activityScreen2));
                        }
                    } catch (Exception e2) {
                        // Failures here are reported and not rethrown, so the callback still
                        // returns normally.
                        NetworkUtils.reportException(e2, null);
                    }
                    return Unit.INSTANCE;

            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never returns a value; the throw
            // keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as IOException from JsonReader) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast hides the checked type from the compiler, and the original exception
        // object is thrown.
        throw (T) thrown;
    }

    /**
     * The generic constructor, used by every case that takes two captured objects.
     */
    public ParserCallback(Object obj, int i, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Only the owner object and the reader are stored; the two string arguments are not kept.
     */
    public ParserCallback(Object obj, JsonReader jsonReader, String name, String value, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = jsonReader;
    }

    /**
     * Fixes caseId to 13 for parsing a catalog entry from the given reader.
     */
    public ParserCallback(VodCatalog.IndexedValue indexedValue, JsonReader jsonReader, VodCatalog vodCatalog) {
        this.caseId = 13;
        this.first = indexedValue;
        this.second = jsonReader;
    }
}
