/*
 * Runs one of eleven unrelated tasks, chosen by kind, when invoked with no argument. The tasks
 * include: reading one catalog record from JSON, importing a batch of sources, starting playback,
 * sending a remote request, prompting for a device password, choosing the next VOD episode,
 * handling a launcher click, showing a channel menu, renaming a channel's folder, searching a
 * channel's EPG with a file cache, and prompting for a new item. Several branches finish by
 * posting a runnable to the Handler from NetworkUtils.sharedLogger rather than touching the UI
 * directly.
 */
package app.iptv;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;

import actions.AccountDevicesMenu;
import actions.PremiumMenuAction;
import app.backup.FileCache;
import app.channels.CategoryManager;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.MultiSortComparator;
import app.channels.TaskScheduler;
import app.core.ActionInvoker;
import app.core.ImportResultRunnable;
import app.core.SourceImporter;
import app.core.UiHelper;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.epg.search.EpgChannel;
import app.epg.search.EpgChannelHolder;
import app.epg.search.SourceReader;
import app.epg.search.EpgEntryAppender;
import app.epg.search.XmltvParser;
import app.epg.search.EpgSession;
import app.epg.search.EpgTimeUpdater;
import app.epg.search.NoOpListener;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.playstate.CacheEntry;
import app.serial.StringUtils;
import app.tasks2.ActionRunnable2;
import app.tasks2.CallbackAction;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.DispatchTask;
import app.tasks2.MultiAction2;
import app.tasks2.TextInputDialog;
import app.ui.Bread;
import app.ui.LauncherPanel;
import app.ui.actions.ActionTask;
import app.ui.actions.BackgroundActionTask2;
import app.ui.actions.ChannelMenus;
import app.ui.actions.EpgProviderMenu;
import app.units.UnitLabels;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import app.collections.EmptyLists;
import app.collections.EmptyMaps;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import dispatch.DispatchingConsumer;
import app.lang.Pair;
import app.lang.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.IntRef;
import remote.RemoteRequest;
import app.settings.MenuState;
import app.util.ObjectUtils;

import studio.daldefen.ottnavigator.AutoNextEpisodeTask;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.VodPlayController;

import com.google.android.gms.internal.play_billing.z5_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single Function0 that multiplexes several unrelated tasks by kind; the meaning and type of
 * arg1..arg3 depend on kind, so each cast must match how the instance was built.
 */
public final class DispatchingRunnable implements Function0 {
    /**
     * 0 to 9 have their own cases; any other value shows the add-new-item dialog in default.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Stores the three context values in order as arg1..arg3, with kind last.
     */
    public DispatchingRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    /**
     * Fills the same fields, but kind comes first and the third context value, stored as arg3, is
     * typed String.
     */
    public DispatchingRunnable(int kind, Object obj, Object obj2, String onResult) {
        this.kind = kind;
        this.arg1 = obj;
        this.arg3 = onResult;
        this.arg2 = obj2;
    }

    @Override
    public final Object invoke() {
        String[] strArr = UnitLabels.labels;
        WeakReference weakReference = null;
        List list = EmptyLists.INSTANCE;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        // As in the other dispatcher, obj3 is arg1, obj2 is arg2 and obj is arg3. list starts as
        // the shared empty list, which cases 5 and 9 use as their default.
        Object obj3 = this.arg1;
        switch (this.kind) {
            case 0: {
                // Reads one catalog record: arg1 is the reader, arg2 the list to append to, and
                // arg3 a source string handed to PrefixFilter with the record.
                JsonReader jsonReader = (JsonReader) obj3;
                List list2 = (ArrayList) obj2;
                String source = (String) obj;
                ToggleItem.ChannelRecord catalogItem = new ToggleItem.ChannelRecord();
                // The record is added before its fields are read, so the list holds it even if
                // reading throws partway through.
                list2.add(catalogItem);
                JsonReaders.readObjectFields(jsonReader, new PrefixFilter(catalogItem, jsonReader, source));
                return Unit.INSTANCE;
            }
            case 1: {
                // Each Triple supplies a label in first and a URI in second. Only imports
                // returning non-null are counted. Example: three sources where one throws and one
                // returns null give a count of 1.
                IntRef importedCount = new IntRef();
                for (Triple triple : (Iterable<Triple>) (List) obj3) {
                    String label = (String) triple.first;
                    Uri url = (Uri) triple.second;
                    try {
                        if (SourceImporter.importSource(((MenuState) obj).activity, url, label) != null) {
                            importedCount.element++;
                        }
                    } catch (Exception e) {
                        // A failed import is reported without context and the loop continues with
                        // the next source.
                        NetworkUtils.reportException(e, null);
                    }
                }
                ((DelayedProgressDialog) obj2).cancel();
                // The dialog is cancelled only after every source has been tried. The posted
                // runnable holds the activity weakly, and a null activity yields a null reference
                // instead.
                Activity sourceActivity = ((MenuState) obj).activity;
                long longValue = -1L;
                if (sourceActivity != null) {
                    weakReference = new WeakReference(sourceActivity);
                }
                ImportResultRunnable importResultRunnable = new ImportResultRunnable(weakReference, importedCount, (MenuState) obj);
                // longValue is fixed at -1, so the result runnable is posted with no delay.
                if (longValue <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(importResultRunnable);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(importResultRunnable, longValue);
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Starts playback of the channel in the Pair's first slot from the PlaybackState's
                // activity, with arg3 passed as the Bread argument.
                PlayerActivity.startPlayback(((PlaybackState) obj3).activity, 0, null, (Channel2) ((Pair) obj2).first, (Bread) obj, 0, 0L, false, 112);
                return Unit.INSTANCE;
            case 3: {
                // Sends a request with an empty parameter map. Its result goes to MultiAction2 of
                // kind 7, which wraps an ActionInvoker built from the cache entry, the arg3 string
                // and the arg2 callback.
                RemoteRequest remoteRequest = new RemoteRequest();
                ActionInvoker actionInvoker = new ActionInvoker((CacheEntry) obj3, (String) obj, (Function0) obj2, 0);
                Closeables.hiddenString(138839112810496L, strArr);
                remoteRequest.send(Closeables.hiddenString(138851997712384L, strArr), EmptyMaps.INSTANCE, new MultiAction2(7, actionInvoker));
                return Unit.INSTANCE;
            }
            case 4: {
                AccountDevicesMenu accountDevicesMenu = (AccountDevicesMenu) obj3;
                String deviceId = (String) obj2;
                String displayName = (String) obj;
                String string = BaseApplication.AppAccess.get().getString(R.string.password);
                Closeables.hiddenString(6721623818240L, UnitLabels.labels);
                // The prompt is shown on the menu's activity; a confirmed entry goes to
                // DispatchTask of kind 1 together with the display name and device id.
                new TextInputDialog(string, false, null, 6).showDialog(accountDevicesMenu.activity, new PremiumMenuAction(accountDevicesMenu, 1), new DispatchTask(accountDevicesMenu, displayName, deviceId, 1));
                return Unit.INSTANCE;
            }
            case 5: {
                VodNode current = (VodNode) obj3;
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) obj2;
                VodPlayController playController = (VodPlayController) obj;
                // Picks the node to play after current and posts an AutoNextEpisodeTask with it,
                // or with null when none is found. Only siblings with the same title count, and
                // each pass takes the first match in the children's order.
                CategoryManager categoryManager = TaskScheduler.sorter;
                search: {
                    // When current is null or its info is empty, list stays the shared empty list
                    // and the task receives null.
                    if (current != null && !current.info.isEmpty()) {
                        VodNode parent = current.parent;
                        if (parent != null) {
                            CopyOnWriteArrayList<VodNode> copyOnWriteArrayList = parent.children;
                            if (copyOnWriteArrayList != null) {
                                // next part of the same episode
                                VodNode nextPart = null;
                                for (VodNode node : copyOnWriteArrayList) {
                                    if (!ObjectUtils.areEqual(node.info.title, current.info.title)) {
                                        continue;
                                    }
                                    Epg epg = node.info;
                                    Epg currentEpg = current.info;
                                    // Example: for season 2, episode 5, part 1, this pass looks
                                    // for season 2, episode 5, part 2. The next pass looks for
                                    // episode 6 with part 0 or 1, and the last for season 3,
                                    // episode 1 with part 0 or 1.
                                    if (epg.season == currentEpg.season && epg.episode == currentEpg.episode && epg.part == currentEpg.part + 1) {
                                        nextPart = node;
                                        break;
                                    }
                                }
                                if (nextPart != null) {
                                    list = Collections.singletonList(nextPart);
                                    break search;
                                }
                                // first part of the next episode
                                VodNode nextEpisode = null;
                                for (VodNode node : copyOnWriteArrayList) {
                                    if (!ObjectUtils.areEqual(node.info.title, current.info.title)) {
                                        continue;
                                    }
                                    Epg epg = node.info;
                                    Epg currentEpg = current.info;
                                    if (epg.season != currentEpg.season || epg.episode != currentEpg.episode + 1) {
                                        continue;
                                    }
                                    // Part 0 or 1 both count as the first part, so unsplit
                                    // episodes and first halves are treated alike.
                                    if (epg.part == 0 || epg.part == 1) {
                                        nextEpisode = node;
                                        break;
                                    }
                                }
                                if (nextEpisode != null) {
                                    list = Collections.singletonList(nextEpisode);
                                    break search;
                                }
                                // first part of the first episode of the next season
                                VodNode nextSeason = null;
                                for (VodNode node : copyOnWriteArrayList) {
                                    if (!ObjectUtils.areEqual(node.info.title, current.info.title)) {
                                        continue;
                                    }
                                    Epg epg = node.info;
                                    if (epg.season != current.info.season + 1 || epg.episode != 1) {
                                        continue;
                                    }
                                    if (epg.part == 0 || epg.part == 1) {
                                        nextSeason = node;
                                        break;
                                    }
                                }
                                if (nextSeason != null) {
                                    list = Collections.singletonList(nextSeason);
                                    break search;
                                }
                            }
                        }
                        // nothing among the siblings: search all categories
                        ArrayList arrayList = new ArrayList();
                        list = arrayList;
                        CategoryManager.forEachRootGroup(categoryManager, true, new PrefixFilter(current, 2, list));
                        // Sorting uses MultiSortComparator of kind 1 and only happens when there
                        // are two or more candidates; its first element becomes nextNode.
                        if (arrayList.size() > 1) {
                            CollectionUtils.sortWith(list, new MultiSortComparator(1));
                        }
                    }
                }
                VodNode nextNode = (VodNode) ListUtils.firstOrNull(list);
                long longValue2 = -1L;
                AutoNextEpisodeTask autoNextEpisodeTask = new AutoNextEpisodeTask(progressDialog, nextNode, playController);
                if (longValue2 <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(autoNextEpisodeTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(autoNextEpisodeTask, longValue2);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                LauncherPanel.LauncherItemView view = (LauncherPanel.LauncherItemView) obj3;
                LauncherPanel launcherPanel = (LauncherPanel) obj2;
                MainActivity2 owner = launcherPanel.owner;
                LauncherPanel.LauncherItem item = (LauncherPanel.LauncherItem) obj;
                // The touch-mode flag is only set to true here, never cleared.
                if (view.isInTouchMode()) {
                    UiHelper.touchModeActive = true;
                }
                // The current screen is closed before the item's click action runs with the
                // panel's context and owner activity.
                owner.closeScreen();
                item.clickAction.invoke(launcherPanel.context, owner);
                return Unit.INSTANCE;
            }
            case 7:
                // Shows the channel menu for arg1 on the arg2 activity, with the arg3 callback
                // passed through.
                ChannelMenus.show((Channel) obj3, (Activity) obj2, (Function0) obj, 8);
                return Unit.INSTANCE;
            case 8: {
                Channel channel = (Channel) obj3;
                Function0 onDone = (Function0) obj2;
                String newName = (String) obj;
                ChannelMeta meta = channel.meta();
                Closeables.hiddenString(119674968735744L, strArr);
                // The new folder name is normalized before it is stored on the channel's meta.
                meta.folder = StringUtils.normalize(newName);
                // The provider is notified first, and the optional callback runs afterwards; a
                // null callback is simply skipped.
                TaskScheduler.provider.notifyChanged();
                if (onDone != null) onDone.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                EpgProviderMenu epgProviderMenu = (EpgProviderMenu) obj3;
                EpgChannelHolder.EntryKey entryKey = (EpgChannelHolder.EntryKey) obj2;
                DelayedProgressDialog dialog = (DelayedProgressDialog) obj;
                long longValue3 = -1L;
                EpgChannelHolder epgChannelHolder = epgProviderMenu.providerRepo;
                ArrayList arrayList3 = new ArrayList();
                String channelId = entryKey.channelId;
                // The cache name is built from "peek", the hex of the absolute channel-id hash,
                // and ".epg". A hash of -255 gives "ff", while Integer.MIN_VALUE stays negative
                // under Math.abs and gives "80000000".
                String cacheName = android.support.v4.media.a_2.j("peek", Integer.toHexString(Math.abs(channelId.hashCode())), ".epg");
                // Cached entries, if any, are loaded into arrayList3 through DispatchingConsumer
                // of kind 11.
                FileCache.loadEntry(cacheName, new DispatchingConsumer(arrayList3, 11, epgChannelHolder));
                // On a cache miss, the channel id's source is read through an XmltvParser that
                // collects entries into linkedHashMap by way of EpgEntryAppender. The index is
                // built over the shared empty list.
                if (arrayList3.isEmpty()) {
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    EpgSession epgSession = new EpgSession(false);
                    EpgChannel epgChannel = new EpgChannel(2, entryKey.channelId, null, false, null, 124);
                    System.currentTimeMillis();
                    EpgSession.EpgIndex epgIndex = new EpgSession.EpgIndex(list, true);
                    NoOpListener noOpObserver = new NoOpListener();
                    EpgEntryAppender entryAppender = new EpgEntryAppender(linkedHashMap, epgChannelHolder);
                    EpgTimeUpdater epgTimeUpdater = new EpgTimeUpdater(epgSession, linkedHashMap);
                    XmltvParser loadListener = new XmltvParser(epgSession, epgIndex, noOpObserver, epgChannel, entryAppender, epgTimeUpdater);
                    new SourceReader(channelId).readSource(loadListener, epgSession, epgChannel, null);
                    // Collected entries are sorted with ChannelComparator of kind 7 and written
                    // back to the same cache name, even when the list is empty.
                    arrayList3.addAll(ListUtils.sortedWith(linkedHashMap.values(), new ChannelComparator(7)));
                    FileCache.saveEntry(cacheName, true, new ChannelListFunction(1, arrayList3));
                }
                // The progress dialog closes before either outcome is reported.
                dialog.cancel();
                // On an empty result a message is shown and a follow-up task posted, and the
                // ActionTask below is not posted.
                if (arrayList3.isEmpty()) {
                    Activity activity = epgProviderMenu.activity;
                    z5_2.m(R.string.error_search_nothing_found, activity, null);
                    BackgroundActionTask2 backgroundActionTask2 = new BackgroundActionTask2(epgProviderMenu);
                    if (longValue3 <= 0) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(backgroundActionTask2);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(backgroundActionTask2, longValue3);
                    }
                    return Unit.INSTANCE;
                }
                long longValue4 = longValue3;
                // A non-empty result is posted with no delay as an ActionTask carrying the entries
                // and the original key.
                ActionTask actionTask = new ActionTask(epgProviderMenu, arrayList3, entryKey);
                if (longValue4 <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(actionTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(actionTask, longValue4);
                }
                return Unit.INSTANCE;
            }
            default: {
                Activity activity2 = (Activity) obj3;
                Channel2 channel2 = (Channel2) obj2;
                CallbackAction callbackAction = (CallbackAction) obj;
                String string3 = BaseApplication.AppAccess.get().getString(R.string.add_new_item);
                // Asks for a new item's name on the arg1 activity. Both the dialog's actions
                // receive the same activity, channel and callback, through ActionRunnable2 of kind
                // 13 and JsonActionHandler of kind 7.
                new TextInputDialog(string3, false, null, 14).showDialog(activity2, new ActionRunnable2(13, activity2, channel2, callbackAction), new JsonActionHandler(activity2, channel2, callbackAction, 7));
                return Unit.INSTANCE;
            }
        }
    }
}
