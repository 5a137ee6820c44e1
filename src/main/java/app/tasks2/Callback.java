/*
 * Implements one callback interface whose single method `a` runs one of many small, unrelated
 * actions, chosen by the case number given at construction and applied to the object captured with
 * it. Each case casts `captured` and the argument to the types that case needs, then acts on them:
 * it may update a playlist source from header tags, open or refresh screens, read or write packed
 * values, or answer a yes/no test. Most cases return the Kotlin `Unit` instance, and the test
 * cases return a `Boolean`. Any throwable raised inside a case reaches the caller unchanged.
 */
package app.tasks2;

import android.app.Activity;
import android.widget.TextView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.actions.ProviderFlags;
import app.backup.KeySetHolder;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.DurationFormat;
import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.core2.ValuePacker;
import app.core3.ProviderTypes;
import app.core3.TagParser;
import app.display.PlaybackState;
import app.display.PlayerStatusChecker;
import app.epg.guide.GuideController;
import app.epg2.Epg;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.iptv.PlaylistSource2;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.playback.BasePlayer;
import app.playback.PlaylistStore;
import app.playstate.Preference;
import app.serial.StringUtils;
import app.settings.ActionMenu;
import app.settings.Settings2;
import app.tasks.TaskRunner;
import app.ui.LauncherPanel;
import app.ui.actions.SettingsMenuBuilder;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import actions.PlaylistConfig;
import actions.SessionManager;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class Callback implements ua.l_2 {
    /**
     * Selects the branch of `a`; any value above 16 falls to the default branch.
     */
    public final int caseId;
    /**
     * The object each case acts on; its type must match what the case for `caseId` casts it to, or
     * `a` fails with a ClassCastException.
     */
    public final Object captured;

    public Callback(int i, Object obj) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override
    public final Object a(Object obj) {
        try {
        int i = this.caseId;
        boolean z = false;
        ActivityDialog activityDialog = null;
        PlaybackState playbackState = null;
        LinkedHashMap linkedHashMap = null;
        Long l = null;
        BasePlayer basePlayer = null;
        GridPresenter gridPresenter = null;
        // Each null local declared above is a shared fallback that some cases use in place of a
        // missing field.
        switch (i) {
            case 0:
                // Reacts to a show being chosen in a list dialog: it looks up the show's channel
                // by `channelId`, and only when that lookup succeeds does it close the dialog and
                // pass channel and show to `onSelected`.
                ListBrowserDialog listBrowserDialog = (ListBrowserDialog) this.captured;
                Show show = (Show) obj;
                show.getClass();
                TaskScheduler.INSTANCE.getClass();
                Channel2 findProgramById = EpgRepository.findProgramById(TaskScheduler.channelSource, show.channelId);
                if (findProgramById != null) {
                    ActivityDialog activityDialog2 = listBrowserDialog.dialog;
                    if (activityDialog2 == null) {
                        activityDialog2 = activityDialog;
                    }
                    // The dialog is closed before `onSelected` runs, so the handler works with the
                    // dialog already gone.
                    activityDialog2.dismiss();
                    kotlin.jvm.functions.Function2<Channel2, Show, kotlin.Unit> function2 = listBrowserDialog.onSelected;
                    if (function2 != null) {
                        function2.invoke(findProgramById, show);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Ignores the player it is handed and resumes the player currently held by the
                // host activity.
                SourceLoader sourceLoader = (SourceLoader) this.captured;
                BasePlayer basePlayer2 = (BasePlayer) obj;
                BasePlayer basePlayer3 = sourceLoader.host.activity.player;
                if (basePlayer3 != null) {
                    basePlayer = basePlayer3;
                }
                basePlayer.setPlayWhenReady(true);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Copies playlist header tags into the playlist source; the parsed tag map arrives
                // as the argument.
                PlaylistSource2 playlistSource2 = (PlaylistSource2) this.captured;
                Map map = (Map) obj;
                ProviderTypes.Lookup lookup = ProviderTypes.LOOKUP;
                String catchup = (String) map.get(TagParser.Tag.CATCHUP);
                lookup.getClass();
                ProviderTypes find = ProviderTypes.Lookup.find(catchup);
                // The catchup mode comes from the catchup tag, then from the catchup-type tag, and
                // keeps the current default if neither names a known type.
                if (find == null && (find = ProviderTypes.Lookup.find((String) map.get(TagParser.Tag.CATCHUP_TYPE))) == null) {
                    find = playlistSource2.defaultMode;
                }
                playlistSource2.defaultMode = find;
                PlaylistStore.PlaylistEntry playlistEntry = playlistSource2.account;
                if (playlistEntry == null) {
                    playlistEntry = null;
                }
                if (playlistEntry.attributes.get("a:t") == null) {
                    PlaylistStore.PlaylistEntry playlistEntry2 = playlistSource2.account;
                    // Auto-load turns on when the account has an "a:t" attribute, a positive "a:d"
                    // value, a catchup mode, a catchup-days or catchup-time tag, or when it was
                    // already on; it never turns off once set.
                    if (StringUtils.parseIntOr(0, (playlistEntry2 != null ? playlistEntry2 : null).attributes.get("a:d")) > 0 || playlistSource2.defaultMode != null || map.containsKey(TagParser.Tag.CATCHUP_DAYS) || map.containsKey(TagParser.Tag.CATCHUP_TIME) || playlistSource2.autoLoad) {
                        z = true;
                    }
                } else {
                    z = true;
                }
                playlistSource2.autoLoad = z;
                playlistSource2.updateMaxHours((String) map.get(TagParser.Tag.CATCHUP_DAYS), (String) map.get(TagParser.Tag.CATCHUP_TIME));
                String str = (String) map.get(TagParser.Tag.URL_TVG);
                List list;
                // url-tvg may hold several sources separated by ',' or ';'
                if (str == null || db.l_2.m0(str) || db.k_2.W(str, ".zip", false)) {
                    list = null;
                } else if (db.l_2.d0(str, ',')) {
                    ArrayList urls = new ArrayList<>();
                    for (String part : (Iterable<String>) db.l_2.y0(str, new char[]{','}, 6)) {
                        String trimmed = StringUtils.trimToNull(part);
                        if (trimmed != null) {
                            urls.add(trimmed);
                        }
                    }
                    list = urls;
                } else if (db.l_2.d0(str, ';')) {
                    ArrayList urls = new ArrayList<>();
                    for (String part : (Iterable<String>) db.l_2.y0(str, new char[]{';'}, 6)) {
                        String trimmed = StringUtils.trimToNull(part);
                        if (trimmed != null) {
                            urls.add(trimmed);
                        }
                    }
                    list = urls;
                } else {
                    list = Collections.singletonList(str);
                }
                playlistSource2.categories = list;
                String trimToNull = StringUtils.trimToNull((String) map.get(TagParser.Tag.URL_LOGO));
                playlistSource2.epgSource = trimToNull;
                String str2 = (String) map.get(TagParser.Tag.CATCHUP_SOURCE);
                playlistSource2.defaultCatchupSource = str2;
                String str3 = (String) map.get(TagParser.Tag.MAX_CONN);
                // A missing max-conn tag clears any previous value to null.
                Integer number = str3 != null ? db.j_2.U(10, str3) : null;
                playlistSource2.sortOrder = number;
                String str4 = (String) map.get(TagParser.Tag.BILLED_TILL);
                if (str4 != null) {
                    int parseInt = StringUtils.parseIntOr(0, str4);
                    // A billed-till value that does not parse is stored as 0.
                    playlistSource2.maxCount = Integer.valueOf(parseInt).intValue();
                }
                String str5 = (String) map.get(TagParser.Tag.BILLED_MSG);
                if (str5 != null) {
                    playlistSource2.label = str5;
                }
                String str6 = (String) map.get(TagParser.Tag.REFRESH);
                if (str6 != null) {
                    int parseInt2 = StringUtils.parseIntOr(0, str6);
                    Number valueOf = Integer.valueOf(parseInt2);
                    // Zero, negative or unparsable refresh values leave `currentIndex` unchanged.
                    if (parseInt2 <= 0) {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        // converted to minutes: values from 300 up are seconds, values up to 24 are hours
                        int intValue = valueOf.intValue();
                        if (intValue >= 300) {
                            // For example 600 becomes 600000 / 60000 = 10 and 3600 becomes 60;
                            // values from 25 to 299 are kept as they are.
                            valueOf = Long.valueOf((long) (intValue * 1000.0) / 60000);
                            intValue = (int) valueOf.longValue();
                        } else if (intValue <= 24) {
                            valueOf = Long.valueOf(StringUtils.minutesToMillis(intValue * 60) / 60000);
                            intValue = (int) valueOf.longValue();
                        }
                        // The result never goes below 10, so a refresh of 30 stays 30 but 120
                        // seconds' worth would still be stored as 10.
                        playlistSource2.currentIndex = Math.max(10, intValue);
                    }
                }
                // Reset first, so a missing, past or unparsable refresh-at leaves the timestamp at
                // -1.
                playlistSource2.timestamp = -1L;
                String str7 = (String) map.get(TagParser.Tag.REFRESH_AT);
                if (str7 != null) {
                    long time = 0L;
                    try {
                        Date date = ((SimpleDateFormat) DurationFormat.dateFormat.threadLocal.get()).parse(str7);
                        if (date != null) {
                            time = date.getTime();
                        }
                    } catch (Exception e) {
                        app.lang.Lazy logger = NetworkUtils.sharedLogger;
                    }
                    Long boxed = time;
                    app.lang.Lazy lazy = NetworkUtils.sharedLogger;
                    // only a refresh time in the future is kept
                    if (time > System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                        l = boxed;
                    }
                    if (l != null) {
                        playlistSource2.timestamp = l.longValue();
                    }
                }
                String trimToNull2 = StringUtils.trimToNull((String) map.get(TagParser.Tag.VOD_LIBRARY));
                if (trimToNull2 != null) {
                    // A non-blank VOD library tag both marks VOD as found and keeps the trimmed
                    // value; a missing tag leaves both fields unchanged.
                    playlistSource2.vodDetected = true;
                    playlistSource2.urlList = trimToNull2;
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                app.refs.RequestOptions requestOptions = (app.refs.RequestOptions) this.captured;
                String str8 = (String) obj;
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(64888365907968L, strArr);
                // Returns true, and spends one unit of requestOptions.count, only while e is positive
                // and the string fails the c0 match; once e hits 0 it always returns false.
                if (requestOptions.count > 0 && !db.l_2.c0(str8, Closeables.hiddenString(64896955842560L, strArr), false)) {
                    requestOptions.count--;
                    z = true;
                }
                return Boolean.valueOf(z);
            case 4:
                ((GuideController) this.captured).playChannel((Channel) obj, null);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((app.functions.Callback) this.captured).invoke((String) obj);
                return kotlin.Unit.INSTANCE;
            case 6:
                TaskRunner taskRunner = (TaskRunner) this.captured;
                // The parsed config is stored globally before the task runs, so the task sees the
                // new session.
                SessionManager.current = PlaylistConfig.Parser.parse((String) obj);
                taskRunner.run();
                return kotlin.Unit.INSTANCE;
            case 7:
                // Renders one element for a collection's text form, writing "(this Collection)"
                // when the element is the collection itself so that printing does not recurse.
                return obj == ((java.util.AbstractCollection) this.captured) ? "(this Collection)" : String.valueOf(obj);
            case 8:
                Channel2 channel2 = (Channel2) this.captured;
                int intValue2 = ((Number) obj).intValue();
                // Builds a key from the channel id and the number, e.g. id "42" and 3 give "42_3".
                return channel2.id + "_" + intValue2;
            case 9:
                // A predicate that is true when the node's position equals the playlist entry's
                // id.
                return Boolean.valueOf(((VodNode) obj).position == ((PlaylistStore.PlaylistEntry) this.captured).id);
            case 10:
                Timeout timeout = (Timeout) this.captured;
                Epg epg = (Epg) obj;
                // Without a timeout, the guide data is returned unchanged.
                return timeout != null ? Epg.copyShifted(epg, null, timeout, 1) : epg;
            case 11:
                Activity activity = (Activity) this.captured;
                // When the string passes the check against the current filter setting, the
                // child-lock prompt is opened and true is returned; otherwise it returns false.
                if (b4.b_2.e((String) obj, Settings2.filterSetting.get(true))) {
                    ActionMenu.requireChildUnlock(activity, true);
                    z = true;
                }
                return Boolean.valueOf(z);
            case 12:
                // Reads a packed map of string keys to int values, or a nil, and merges it into
                // the captured map.
                HashMap hashMap = (HashMap) this.captured;
                ArrayUnpacker arrayUnpacker = (ArrayUnpacker) obj;
                org.msgpack.core.MessageUnpacker codedInput = arrayUnpacker.builder;
                if (codedInput.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
                    // A nil is consumed so the reader moves past it, and the captured map is left
                    // unchanged.
                    codedInput.unpackNil();
                } else {
                    int nextInt = codedInput.unpackMapHeader();
                    linkedHashMap = new LinkedHashMap(nextInt);
                    for (int i2 = 0; i2 < nextInt; i2++) {
                        String unpackString = arrayUnpacker.unpackString();
                        if (unpackString == null) {
                            // A null key is stored as an empty string, so two null keys collapse
                            // into one entry.
                            unpackString = "";
                        }
                        linkedHashMap.put(unpackString, arrayUnpacker.builder.unpackInt());
                    }
                }
                if (linkedHashMap != null) {
                    // Entries whose keys already exist in the captured map are overwritten by the
                    // read values.
                    hashMap.putAll(linkedHashMap);
                }
                return kotlin.Unit.INSTANCE;
            case 13:
                KeySetHolder keySetHolder = (KeySetHolder) this.captured;
                ValuePacker valuePacker = (ValuePacker) obj;
                // Writes a byte of 2 and then the key list, so a reader must take them in the same
                // order.
                valuePacker.packByte((byte) 2);
                valuePacker.packStringList(ia.q_2.q0(keySetHolder.keys));
                return kotlin.Unit.INSTANCE;
            case 14:
                Preference preference = (Preference) this.captured;
                LauncherPanel.LauncherItemView launcherItemView = (LauncherPanel.LauncherItemView) obj;
                // Returns true only when flag bit 2 is set, a trial is active, the unlock setting
                // is off, and a provider name resolves; with a view it also needs a provider found
                // for that name.
                String resolve = preference.resolve();
                if ((ProviderFlags.flags & 2) == 2) {
                    BaseApplication baseApplication = BaseApplication.instance;
                    if (BaseApplication.AppAccess.get().isTrialActive() && !Settings2.unlockSetting.get(true)) {
                        if (launcherItemView != null) {
                            if (resolve != null) {
                                Channel findProvider = LauncherPanel.LauncherHelpers.findProvider(LauncherPanel.helpers, resolve);
                                if (findProvider != null) {
                                    // The title and icon are loaded only when the view's tag
                                    // differs from the provider id, so repeated calls for the same
                                    // provider do not reload the icon.
                                    if (!b4.b_2.e(launcherItemView.getTag(), findProvider.id)) {
                                        launcherItemView.setTag(findProvider.id);
                                        launcherItemView.getTitle().setText(findProvider.title);
                                        findProvider.getClass();
                                        launcherItemView.getIcon().load(findProvider.logoUrl);
                                    }
                                    z = true;
                                }
                            }
                        } else if (resolve != null) {
                            z = true;
                        }
                    }
                }
                return Boolean.valueOf(z);
            case 15:
                PlayerActivity playerActivity = ((PlayerStatusChecker) this.captured).activity;
                Epg epg2 = (Epg) obj;
                // When the HUD setting is off and playback is live, the HUD show time is set to
                // the current time plus the stored offset.
                if (!Settings2.hudSetting.get(true)) {
                    PlaybackState playbackState2 = playerActivity.session;
                    if (playbackState2 == null) {
                        playbackState2 = playbackState;
                    }
                    if (playbackState2.isLive()) {
                        app.lang.Lazy lazy2 = NetworkUtils.sharedLogger;
                        playerActivity.hudShowTime = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 16:
                VodFragment vodFragment = (VodFragment) this.captured;
                VodNode vodNode = (VodNode) obj;
                ShowDescriptionView showDescriptionView = vodFragment.descriptionView;
                // Visibility 0 is VISIBLE, so the description is refreshed only while it is on
                // screen.
                if ((showDescriptionView != null ? showDescriptionView : null).getVisibility() == 0) {
                    ShowDescriptionView showDescriptionView2 = vodFragment.descriptionView;
                    ShowDescriptionView.requestUpdate(showDescriptionView2 != null ? showDescriptionView2 : null, vodNode, new MultiAction(vodFragment, 26, vodNode), 6);
                }
                TextView textView = vodFragment.counterView;
                if (textView != null) {
                    androidx.leanback.widget.BaseGridView gridView = vodFragment.itemList;
                    // The counter is one-based, e.g. selected position 4 in a list of 20 items
                    // shows "5/20".
                    int selectedPosition = gridView.getSelectedPosition() + 1;
                    GridPresenter gridPresenter2 = vodFragment.itemAdapter;
                    if (gridPresenter2 != null) {
                        gridPresenter = gridPresenter2;
                    }
                    textView.setText(selectedPosition + "/" + gridPresenter.items.b.size());
                }
                vodFragment.updatePoster(vodNode);
                return kotlin.Unit.INSTANCE;
            default:
                SettingsMenuBuilder settingsMenuBuilder = (SettingsMenuBuilder) this.captured;
                // Turns a non-blank string into a new show group under the sorter's root and opens
                // it; blank or null input does nothing.
                String trimToNull3 = StringUtils.trimToNull((String) obj);
                if (trimToNull3 != null) {
                    TaskScheduler.INSTANCE.getClass();
                    VodNode vodNode2 = TaskScheduler.sorter.root;
                    VodNode vodNode3 = new VodNode(vodNode2, GroupType.Show);
                    // The group name is a piece of the string cut around "://" and '/', followed
                    // by the current date and time in "MMM dd, HH:mm" form.
                    String host = db.l_2.H0(db.l_2.E0(trimToNull3, "://"), '/');
                    Format format = new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault());
                    app.lang.Lazy lazy3 = NetworkUtils.sharedLogger;
                    vodNode3.setName(host + " " + format.format(Long.valueOf(System.currentTimeMillis() + NetworkUtils.lastErrorTime)));
                    vodNode3.label = trimToNull3;
                    // The new node is added to the root's children before the group is opened, so
                    // it is already in the tree when shown.
                    vodNode2.children.add(vodNode3);
                    VodFragment.openGroupOrDefault(settingsMenuBuilder.owner, null, vodNode3, 5);
                }
                return kotlin.Unit.INSTANCE;
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
