/*
 * Holds a mode number and three untyped payload objects, and when b() is called runs the branch
 * chosen by the mode, casting each payload to the type that branch expects. Branches open dialogs
 * and bottom sheets, filter a list by playlist, load launchable apps, send login requests carrying
 * the current session token, flag newly seen channels as featured, unpack an EPG entry, cast a VOD
 * item and gate channel editing behind a parental lock. The constructor used decides which
 * argument lands in which field, so a caller must pair constructor and mode the way the chosen
 * branch casts them.
 */
package app.tasks2;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.units.UnitLabels;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import app.backup.BackupMenu;
import app.backup.BackupOptions;
import app.backup.CacheStore;
import app.browse.CategoryLoadTask;
import app.browse.VrContinueCategory;
import app.cloud.ResponseCallback;
import app.channels.Closeables;
import app.channels.CategoryManager;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.core.BrowseOptionsAction;
import app.core.LaunchableAppsLoader;
import app.core.SaveSettingsAction;
import app.core.UiHelper;
import app.core2.ArrayUnpacker;
import app.core2.NetworkUtils;
import app.epg.search.EpgChannelHolder;
import app.folder.VodNode;
import app.iptv.MultiFunction;
import app.items.DividerItem;
import app.model2.Channel2;
import app.playback.CastVodTask;
import app.playback.PlaylistStore;
import app.serial.StringUtils;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.StringPair;
import pf.ChannelSyncTask;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskDispatcher;
import app.ui.PipController;
import app.ui.actions.EpgProviderMenu;
import app.ui.actions.RenameOrOpenAction;
import app.ui.actions.SortKeyComparator;
import actions.PlaylistConfig;
import actions.SessionManager;
import appnovatica.tv.R;
import player.ListCollector;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class ActionTask4 implements ua.a_2 {
    /**
     * Selects the branch in b(); mode 0 to 11 each have their own case and any other value falls
     * to the EPG provider bottom sheet.
     */
    public final int mode;
    /**
     * Payload whose type depends on mode, for example a Function0 in modes 0, 2 and 11 or a String
     * in modes 3, 4 and 10; a wrong type makes the cast in b() throw ClassCastException.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Stores the activity in third, so the activity-based branches (0, 2, 11) read it from there.
     */
    public ActionTask4(int mode, Activity activity, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.third = activity;
        this.second = second;
    }

    /**
     * Every branch returns kotlin.Unit except mode 6, which returns the Boolean result of adding
     * the unpacked entry to its list.
     */
    @Override
    public final Object b() {
        List emptyList = app.collections.EmptyLists.e;
        boolean changed = false;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) first;
                Activity activity = (Activity) third;
                kotlin.jvm.functions.Function0 action2 = (kotlin.jvm.functions.Function0) second;
                // The optional first action runs before the dialog is built, so anything it
                // changes is already in place when the list browser opens.
                if (action != null) {
                    action.invoke();
                }
                ActionRunnable activityAction = new ActionRunnable(1, activity, action2);
                VrContinueCategory vrContinueCategory = new VrContinueCategory(activity, activityAction);
                PreviewActions previewActions = new PreviewActions(activity, 1);
                new ListBrowserDialog(vrContinueCategory, previewActions, null, 4).show(activity);
                return kotlin.Unit.INSTANCE;
            case 1:
                ListCollector listCollector = (ListCollector) first;
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) second;
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) third;
                ArrayList arrayList = new ArrayList();
                for (Object item : copyOnWriteArrayList) {
                    // Channel2 items match on playlistId and VodNode items on position, both
                    // against entry.id; items of any other type are never kept.
                    if (item instanceof Channel2 ? ((Channel2) item).playlistId == entry.id : item instanceof VodNode ? ((VodNode) item).position == entry.id : false) {
                        arrayList.add(item);
                    }
                }
                // The consumer gets a fresh ArrayList, separate from the list built during
                // filtering and from the CopyOnWriteArrayList being read.
                listCollector.accept(new ArrayList(arrayList));
                return kotlin.Unit.INSTANCE;
            case 2:
                Activity activity2 = (Activity) third;
                DelayedProgressDialog delayedProgressDialog = (DelayedProgressDialog) second;
                kotlin.jvm.functions.Function0 action3 = (kotlin.jvm.functions.Function0) first;
                PackageManager packageManager = activity2.getPackageManager();
                // Flag 128 is PackageManager.GET_META_DATA, so each ApplicationInfo comes back
                // with its meta-data bundle filled in.
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
                List<String> packageNames = StudioCache.instance.getPackageNames();
                // A null package-name list from the cache is replaced by the shared empty list, so
                // the loader always receives a non-null copy.
                List packageSource = packageNames != null ? packageNames : emptyList;
                ArrayList packageCopy = new ArrayList(packageSource);
                long delay = -1;
                LaunchableAppsLoader appsLoader = new LaunchableAppsLoader(delayedProgressDialog, installedApplications, packageManager, packageCopy, activity2, action3);
                // With delay fixed at -1 the test is true, so the loader is posted to run as soon
                // as the main thread reaches it rather than after a delay.
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(appsLoader);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(appsLoader, delay);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                String requestValue = (String) first;
                String requestValue2 = (String) second;
                ActionDispatcher2 actionDispatcher2 = (ActionDispatcher2) third;
                PlaylistConfig playlistConfig = SessionManager.current;
                String token;
                // The login request is sent only when a current session exists and it has a token;
                // otherwise the branch returns without doing anything.
                if (playlistConfig != null && (token = playlistConfig.token) != null) {
                    // The request carries three key/value pairs: the session token and the two
                    // strings from first and second, and its reply goes to a TaskDispatcher in
                    // mode 5 wrapping the dispatcher.
                    SessionManager.login(new i7.c_2(Closeables.hiddenString(2010044694528L, UnitLabels.labels), Closeables.hiddenString(2044404432896L, UnitLabels.labels), true, ia.z_2.L(new app.lang.Pair(Closeables.hiddenString(2074469203968L, UnitLabels.labels), token), new app.lang.Pair(Closeables.hiddenString(2108828942336L, UnitLabels.labels), requestValue), new app.lang.Pair(Closeables.hiddenString(2126008811520L, UnitLabels.labels), requestValue2))), new TaskDispatcher(5, actionDispatcher2));
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                String requestValue3 = (String) first;
                String requestValue4 = (String) second;
                PlaybackActionTask playbackActionTask = (PlaybackActionTask) third;
                PlaylistConfig playlistConfig2 = SessionManager.current;
                String token2;
                if (playlistConfig2 != null && (token2 = playlistConfig2.token) != null) {
                    // Same token check as mode 3, but the reply goes to a ResponseCallback in mode
                    // 1 built around the playback task.
                    SessionManager.login(new i7.c_2(Closeables.hiddenString(1859720839168L, UnitLabels.labels), Closeables.hiddenString(1894080577536L, UnitLabels.labels), ia.z_2.L(new app.lang.Pair(Closeables.hiddenString(1924145348608L, UnitLabels.labels), token2), new app.lang.Pair(Closeables.hiddenString(1958505086976L, UnitLabels.labels), requestValue3), new app.lang.Pair(Closeables.hiddenString(1988569858048L, UnitLabels.labels), requestValue4)), 4), new ResponseCallback(playbackActionTask, 1));
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                PlaylistStore.PlaylistEntry entry2 = (PlaylistStore.PlaylistEntry) first;
                List channels = (List) second;
                ChannelSyncTask channelSyncTask = (ChannelSyncTask) third;
                int playlistId = entry2.id;
                HashMap map = new HashMap();
                // Fills map with the stored first-seen times for this playlist, keyed by the cache
                // name "f_knch_p" formatted with the playlist id; an empty map means nothing was
                // stored yet.
                CacheStore.load(StringFormat.format("f_knch_p", playlistId), new Callback(12, map));
                // With no stored data every current channel is recorded with time 0, and 0 is
                // never above the threshold, so nothing is flagged as new on the first sync.
                if (map.isEmpty()) {
                    Iterator it = channels.iterator();
                    while (it.hasNext()) {
                        Channel2 listedChannel = (Channel2) it.next();
                        String listedName = listedChannel.name;
                        // Names are lowercased with the default locale so "BBC" and "bbc" share
                        // one key; channels with the same name therefore share one first-seen
                        // time.
                        if (listedName.length() != 0) {
                            listedName = listedName.toLowerCase(Locale.getDefault());
                        }
                        map.put(listedName, 0);
                    }
                } else {
                    // Channels first seen after the threshold (in seconds) are flagged as new
                    long now = (int) ((System.currentTimeMillis() + NetworkUtils.timeOffset) / 1000);
                    // The threshold is the later of the last sync time and seven days ago, in
                    // seconds; e.g. with clock 1,700,000,000,000 ms and an older last sync it is
                    // (1,700,000,000,000 − 604,800,000) / 1000 = 1,699,395,200.
                    long threshold = (int) (Math.max(channelSyncTask.lastSyncTime, (System.currentTimeMillis() + NetworkUtils.timeOffset) - StringUtils.daysToMillis(Integer.valueOf(7))) / 1000);
                    boolean showRestricted = Settings2.isAdultAllowed();
                    Iterator it2 = channels.iterator();
                    while (it2.hasNext()) {
                        Channel2 syncedChannel = (Channel2) it2.next();
                        try {
                            String syncedName = syncedChannel.name;
                            if (syncedName.length() != 0) {
                                syncedName = syncedName.toLowerCase(Locale.getDefault());
                            }
                            Object firstSeen = map.get(syncedName);
                            if (firstSeen == null) {
                                // A name missing from the map gets the current time, which is
                                // above the threshold, so a channel added since the last sync is
                                // flagged featured.
                                firstSeen = Integer.valueOf((int) now);
                                map.put(syncedName, firstSeen);
                            }
                            long firstSeenTime = ((Number) firstSeen).intValue();
                            // Restricted channels are flagged only when adult content is allowed
                            // in settings; other channels need only the time test.
                            if (syncedChannel.isRestricted()) {
                                if (showRestricted && firstSeenTime > threshold) {
                                    changed = true;
                                    syncedChannel.featured = true;
                                }
                            } else if (firstSeenTime > threshold) {
                                changed = true;
                                syncedChannel.featured = true;
                            }
                        } catch (Exception e) {
                            NetworkUtils.logError(e, syncedChannel + "/" + entry2.title);
                        }
                    }
                }
                // The map, including names added in this pass, is saved in the background as a
                // copy so later changes to map do not reach the task.
                TaskScheduler.scheduleDefault(TaskScheduler.instance, new SaveSettingsAction(entry2.id, new HashMap(map)));
                // The refresh runs only if at least one channel was newly flagged.
                if (changed) {
                    TaskScheduler.refresher.refresh(true);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                ArrayUnpacker arrayUnpacker = (ArrayUnpacker) first;
                ArrayList arrayList2 = (ArrayList) second;
                EpgChannelHolder epgChannelHolder = (EpgChannelHolder) third;
                // The three values are read in a fixed order, string, string list, string, which
                // must match the order they were packed in.
                String entryName = arrayUnpacker.unpackString();
                if (entryName == null) {
                    entryName = "";
                }
                List categories = arrayUnpacker.unpackStringList();
                if (categories == null) {
                    categories = emptyList;
                }
                // A null name becomes "" and a null list becomes the empty list, but the third
                // string is passed on as unpacked, null included.
                return Boolean.valueOf(arrayList2.add(epgChannelHolder.new EpgEntry(entryName, categories, arrayUnpacker.unpackString())));
            case 7:
                StringPair stringPair = (StringPair) first;
                MenuState menuState = (MenuState) second;
                ArrayList arrayList3 = (ArrayList) third;
                TextInputDialog textInputDialog = new TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.user_vod_sources), false, null, 14);
                // The dialog opens pre-filled with the pair's second value, using the user VOD
                // sources string as its title.
                TextInputDialog.setValue(textInputDialog, stringPair.second, 2);
                textInputDialog.showDialog(menuState.activity, new BrowseOptionsAction(menuState, 3), new MultiFunction(stringPair, arrayList3, menuState));
                return kotlin.Unit.INSTANCE;
            case 8:
                ((BackupMenu) first).promptPasswordProtection((Activity) third, (BackupOptions) second);
                return kotlin.Unit.INSTANCE;
            case 9:
                Map.Entry entry3 = (Map.Entry) first;
                PipController pipController = (PipController) second;
                SizeAction sizeAction = (SizeAction) third;
                // The chosen entry's key is saved as the PiP size before the layout is updated, so
                // updateLayout reads the new size, and the size menu is then shown again.
                Settings2.put(Settings2.companion, Settings2.pipSizeSetting, entry3.getKey());
                pipController.updateLayout();
                pipController.showSizeMenu(sizeAction);
                return kotlin.Unit.INSTANCE;
            case 10:
                String path = (String) first;
                VodNode vodNode = (VodNode) second;
                j5.g_2 castTarget = (j5.g_2) third;
                // When path is null the path is resolved from the VOD node; the action returns
                // right away only if no path could be resolved.
                String resolvedPath = path == null ? CategoryManager.resolvePath(vodNode) : path;
                if (resolvedPath == null) {
                    return kotlin.Unit.INSTANCE;
                }
                // castDelay is fixed at -1, so the cast task is posted immediately to the main
                // thread.
                long castDelay = -1;
                CastVodTask castVodTask = new CastVodTask(castTarget, vodNode, resolvedPath);
                if (castDelay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(castVodTask);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(castVodTask, castDelay);
                }
                return kotlin.Unit.INSTANCE;
            case 11:
                Channel2 editedChannel = (Channel2) second;
                Activity activity3 = (Activity) third;
                kotlin.jvm.functions.Function0 action4 = (kotlin.jvm.functions.Function0) first;
                RenameOrOpenAction renameOrOpenAction = new RenameOrOpenAction(editedChannel, activity3, action4);
                // Editing goes through the parental lock only when editing restriction is on, a
                // trial is active and lock 2 is locked; in every other case the rename/open action
                // runs at once.
                if (Settings2.restrictEditing.get(true)) {
                    if (BaseApplication.AppAccess.get().isTrialActive() && ParentalLock.isLocked(2)) {
                        UiHelper.showMessage(activity3, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                        // After the message, the unlock prompt gets a callback wrapping the same
                        // action, so the edit proceeds once the lock is opened.
                        ParentalLock.requestUnlock(activity3, 2, true, new CallbackAction(renameOrOpenAction, 3));
                    } else {
                        renameOrOpenAction.b();
                    }
                } else {
                    renameOrOpenAction.b();
                }
                return kotlin.Unit.INSTANCE;
            default:
                EpgProviderMenu epgProviderMenu = (EpgProviderMenu) first;
                ArrayList arrayList4 = (ArrayList) second;
                EpgChannelHolder.EntryKey listener = (EpgChannelHolder.EntryKey) third;
                BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.btn_provider_attr_epg), new MultiTask(epgProviderMenu, arrayList4, listener, 8));
                BottomSheet.addSubtitle(bottomSheet, epgProviderMenu.provider.name, null, 2);
                // The first item is the unsorted category, followed by a divider, before any
                // letter items.
                BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted), null, null, false, false, new DividerItem(12), null, null, null, null, null, false, null, null, false, new ActionTask2(epgProviderMenu, arrayList4, listener, 16), 65502);
                // Counts categories by their upper-cased first letter
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it3 = arrayList4.iterator();
                while (it3.hasNext()) {
                    Iterator it4 = ((Iterable) ((EpgChannelHolder.EpgEntry) it3.next()).values).iterator();
                    while (it4.hasNext()) {
                        String category = (String) it4.next();
                        // An empty category name stops the whole sheet with
                        // NoSuchElementException, since it has no first letter to count.
                        if (category.length() == 0) {
                            throw new NoSuchElementException("Char sequence is empty.");
                        }
                        char firstChar = category.charAt(0);
                        // Counting keys on the upper-cased first letter, so "news", "Nature" and
                        // "sport" give N = 2 and S = 1.
                        String letter = new String(new char[]{Character.toUpperCase(firstChar)});
                        Integer count = (Integer) linkedHashMap.get(letter);
                        linkedHashMap.put(letter, Integer.valueOf((count != null ? count.intValue() : 0) + 1));
                    }
                }
                // Letter entries are ordered by passing them with SortKeyComparator(0) to
                // ia.q_2.k0 and adding items in the order of that result.
                Iterator it5 = ia.q_2.k0(linkedHashMap.entrySet(), new SortKeyComparator(0)).iterator();
                while (it5.hasNext()) {
                    Map.Entry entry4 = (Map.Entry) it5.next();
                    String letterKey = (String) entry4.getKey();
                    // Each item reads as the letter, two spaces and the count in brackets, e.g. "N
                    // (2)", and loads that letter's categories when chosen.
                    BottomSheet.addItem(bottomSheet, letterKey + "  (" + ((Number) entry4.getValue()).intValue() + ')', null, null, false, false, null, null, null, null, null, null, false, null, null, false, new CategoryLoadTask(epgProviderMenu, arrayList4, listener, letterKey, 4), 65534);
                }
                bottomSheet.show(epgProviderMenu.activity);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Here the action goes to first and the activity to third, the layout that modes 0, 2 and 11
     * cast from.
     */
    public ActionTask4(Activity activity, Object second, kotlin.jvm.functions.Function0 action, int mode) {
        this.mode = mode;
        this.third = activity;
        this.second = second;
        this.first = action;
    }

    /**
     * Plain positional order, used by branches whose payloads are not an activity and an action.
     */
    public ActionTask4(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
