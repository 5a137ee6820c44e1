/*
 * Eight unrelated tasks sit behind one Function0, and the kind given at construction picks the
 * switch branch, so an argument of the wrong type fails with ClassCastException only when invoke
 * runs. The branches cover caching a channel's current program for a list row, parsing one portal
 * stream entry from JSON, saving a provider setting, swapping a VLC media player, a
 * move-to-category bottom sheet, a parental unlock, a codec selection list, and walking saved
 * routes through the VOD tree. Results leave through a Handler post, a list the caller supplies,
 * or direct calls, and every branch returns Unit.
 */
package app.tasks2;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;
import android.util.LruCache;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import app.channels.AppInitializer;
import app.channels.CategoryManager;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.MultiSortComparator;
import app.channels.ParentalLock;
import app.channels.TaskScheduler;
import app.core.ProviderSettingsMenu;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.iptv.DispatchingRunnable;
import app.iptv.PortalApi;
import app.iptv.XtreamProvider;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.player.VlcPlayer;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.settings.ActionTask;
import app.settings.Settings2;
import app.ui.FeatureFactory;
import app.ui.SelectionList;
import app.ui.actions.LoadOrShowNotFound;
import app.ui.actions.MenuAction;
import app.ui.actions.RestoreStateTask;
import app.ui.actions.VodFragment;
import app.units.UnitLabels;
import appnovatica.tv.R;
import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.util.ObjectUtils;
import app.text.StringChecks;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

/**
 * One Function0 that runs a different task per kind; the meaning of arg1..arg4 depends on kind, and
 * each branch casts them to the types it expects.
 */
public final class BranchTask implements Function0 {
    /**
     * Values 0 to 6 pick their own branch, and any other value, including a negative one, runs the
     * default branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * The dispatch key comes last, after the four payload objects, which are stored in order as
     * arg1 to arg4.
     */
    public BranchTask(Object obj, Object obj2, Object obj3, Object obj4, int dispatchKey) {
        this.kind = dispatchKey;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Caches the channel's current program under its id, then posts a GuardedViewRunnable
            // so the bound row can show it.
            case 0:
                final ModalController vodLoader = (ModalController) this.arg1;
                Object obj = this.arg2;
                final ModalController.BoundItem item = (ModalController.BoundItem) this.arg3;
                final ModalController.Listener listener = (ModalController.Listener) this.arg4;
                final Channel2 channel2 = (Channel2) obj;
                Lazy lazy = vodLoader.cacheHours;
                long j = 0;
                // A non-zero cacheHours only counts for channels with an archive, and it becomes a
                // look-back in milliseconds passed to getCurrentProgram. For example, 2 hours
                // gives 2 × 3,600,000 = 7,200,000 ms; otherwise 0 is passed.
                if (((Number) lazy.getValue()).intValue() != 0 && channel2.hasArchive) {
                    Lazy lazy2 = NetworkUtils.sharedLogger;
                    j = (long) (((Number) lazy.getValue()).doubleValue() * 3600000.0d);
                }
                LruCache lruCache = ModalController.cache;
                String str = channel2.id;
                Lazy lazy3 = NetworkUtils.sharedLogger;
                // The stamp is the current time plus the NetworkUtils.lastErrorTime offset, the
                // same adjusted clock that the other time checks in these files use.
                Long vExpDate = Long.valueOf(System.currentTimeMillis() + NetworkUtils.lastErrorTime);
                TaskScheduler.INSTANCE.getClass();
                // The cached value is a Pair of (stamp, program) keyed by channel id, so a second
                // lookup for the same id replaces the earlier entry in the LruCache.
                lruCache.put(str, new Pair(vExpDate, EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel2, false, j, 2)));
                ListWDesc listView = vodLoader.listView;
                // The runnable gets only a weak reference to the list view, so a pending post does
                // not hold the view. With no view the reference is null.
                final WeakReference weakReference = listView != null ? new WeakReference(listView) : null;
                GuardedViewRunnable guardedViewRunnable = new GuardedViewRunnable(weakReference, item, channel2, listener);
                long delay = -1;
                if (delay <= 0) {
                    Lazy lazy4 = NetworkUtils.sharedLogger;
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(guardedViewRunnable);
                    return Unit.INSTANCE;
                }
                Lazy lazy5 = NetworkUtils.sharedLogger;
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(guardedViewRunnable, delay);
                return Unit.INSTANCE;
            // Reads one JSON object into a fresh StreamInfo and appends it to results. A malformed
            // item is logged to the load state's messages and skipped, so one bad entry does not
            // abort the whole list.
            case 1:
                PortalApi portalApi = (PortalApi) this.arg1;
                CategoryManager.LoadState streamFilter = (CategoryManager.LoadState) this.arg2;
                JsonReader jsonReader = (JsonReader) this.arg3;
                ArrayList results = (ArrayList) this.arg4;
                PortalApi.StreamInfo streamInfo = null;
                final PortalApi.StreamInfo streamInfo2 = new PortalApi.StreamInfo();
                try {
                    Lazy lazy6 = JsonReaders.SUCCESS_LOG_HOLDER;
                    // ActionDispatcher2 of kind 5 fills streamInfo2 field by field as
                    // readObjectFields walks the object.
                    JsonReaders.readObjectFields(jsonReader, new ActionDispatcher2(streamInfo2, 5, jsonReader));
                    // This is reached only when parsing finished, so results never receive an
                    // entry that failed partway.
                    streamInfo = streamInfo2;
                }
                catch (Exception e) {
                    Lazy lazy7 = NetworkUtils.sharedLogger;
                    ConcurrentLinkedQueue concurrentLinkedQueue = streamFilter.messages;
                    PlaylistStore.PlaylistEntry playlistEntry = portalApi.config.account;
                    String str2 = playlistEntry.title;
                    // The message names the item by whatever name was read before the failure, or
                    // falls back to its stream id. For example, the account title, then "invalid
                    // item (42)", then the reader's string form.
                    Object vValue = streamInfo2.name;
                    if (vValue == null) {
                        vValue = Integer.valueOf(streamInfo2.streamId);
                    }
                    concurrentLinkedQueue.add(str2 + ": invalid item (" + String.valueOf(vValue) + "): " + jsonReader);
                    try {
                        // Tries to move the reader past the bad value so the caller can go on to
                        // the next item. If that also fails, the IOException escapes unchecked and
                        // ends the caller's read.
                        jsonReader.skipValue();
                    }
                    catch (IOException ioException) {
                        // sneakyThrow itself does the throwing; the throw keyword here only
                        // satisfies the compiler's flow check.
                        throw sneakyThrow(ioException);
                    }
                }
                if (streamInfo != null) {
                    results.add(streamInfo);
                }
                return Unit.INSTANCE;
            // Saves the value chosen in arg1 under the account attribute "stt" only when it
            // differs from arg2. "auto" stores null, and any other value is stored as given; the
            // provider list is then saved.
            case 2:
                String str4 = (String) this.arg1;
                String str3 = (String) this.arg2;
                BaseProvider baseProvider = (XtreamProvider) this.arg3;
                ProviderSettingsMenu providerSettingsMenu = (ProviderSettingsMenu) this.arg4;
                if (!ObjectUtils.areEqual(str4, str3)) {
                    if (ObjectUtils.areEqual(str4, "auto")) {
                        PlaylistStore.PlaylistEntry playlistEntry2 = baseProvider.account;
                        playlistEntry2.attributes.put("stt", null);
                    } else {
                        PlaylistStore.PlaylistEntry playlistEntry3 = baseProvider.account;
                        playlistEntry3.attributes.put("stt", str4);
                    }
                    ProviderSettingsMenu.saveProviderList(null);
                }
                // The settings menu is rebuilt even when nothing changed, so the menu always
                // reflects the current attribute.
                providerSettingsMenu.buildSettings();
                return Unit.INSTANCE;
            // Swaps the player's engine: the old MediaPlayer (arg1, may be null) is stopped and
            // released, then the new one (arg3) is assigned, given a Media for the URI in arg4,
            // and started.
            case 3:
                MediaPlayer mediaPlayer = (MediaPlayer) this.arg1;
                VlcPlayer vlcPlayer = (VlcPlayer) this.arg2;
                MediaPlayer mediaPlayer2 = (MediaPlayer) this.arg3;
                String str5 = (String) this.arg4;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                vlcPlayer.mediaPlayer = mediaPlayer2;
                mediaPlayer2.setMedia(new Media(vlcPlayer.libVlc, Uri.parse(str5)));
                mediaPlayer2.play();
                // The volume stays 100 unless the volumeBoost setting is on, in which case the
                // value comes from AppInitializer.getRetryLimit().
                int volume = 100;
                if (Settings2.volumeBoost.get(true)) {
                    TaskScheduler.INSTANCE.getClass();
                    TaskScheduler.loader.getClass();
                    volume = AppInitializer.getRetryLimit();
                }
                mediaPlayer2.setVolume(volume);
                return Unit.INSTANCE;
            // Builds a bottom sheet for choosing the channel's category. It holds an optional
            // entry for the current folder, an entry for a new category, then one entry per
            // existing category, in that order.
            case 4:
                Activity activity3 = (Activity) this.arg1;
                Channel channel3 = (Channel) this.arg2;
                Function0 action3 = (Function0) this.arg3;
                Callback callback = (Callback) this.arg4;
                // menuAction (kind 2) serves as the sheet's action and is also handed to the
                // new-category entry's ActionTask.
                MenuAction menuAction = new MenuAction(2, activity3, action3, callback, channel3);
                BaseApplication baseApplication = BaseApplication.instance;
                String selectCategory = BaseApplication.AppAccess.get().getString(R.string.select_category);
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(116977729273856L, labels);
                BottomSheet bottomSheet = new BottomSheet(4, selectCategory, menuAction);
                String str6 = channel3.meta().folder;
                // The current-folder entry appears only when the channel already has a folder. It
                // passes the folder name as the item's second argument and runs DismissAction of
                // kind 20 when picked.
                if (str6 != null) {
                    String string = BaseApplication.AppAccess.get().getString(R.string.no);
                    Closeables.hiddenString(117046448750592L, labels);
                    BottomSheet.addItem$default(bottomSheet, string, str6, null, false, false, null, 883, null, null, null, null, false, null, null, false, new DismissAction(channel3, 20, action3), 65468);
                }
                String string2 = BaseApplication.AppAccess.get().getString(R.string.channel_move_new_cat);
                Closeables.hiddenString(117115168227328L, labels);
                BottomSheet.addItem$default(bottomSheet, string2, null, null, false, false, null, 1044, null, null, null, null, false, null, null, false, new ActionTask(activity3, menuAction, channel3, action3, 3), 65470);
                TaskScheduler.INSTANCE.getClass();
                // Category names come from the channels returned by getVisibleChannels with kind
                // 5, and a channel without a folder adds nothing.
                Iterable items = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                ArrayList categories = new ArrayList();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    String str9 = ((Channel) iterator.next()).meta().folder;
                    if (str9 != null) {
                        categories.add(str9);
                    }
                }
                // Names are de-duplicated before sorting with MultiSortComparator of kind 2, so
                // each category appears once. For example, folders [News, Kids, News] give two
                // entries.
                Iterator it = ListUtils.sortedWith(ListUtils.distinct(categories), new MultiSortComparator(2)).iterator();
                while (it.hasNext()) {
                    String catName = (String) it.next();
                    // Each entry's DispatchingRunnable (kind 8) carries the channel, the callback
                    // and that category name.
                    BottomSheet.addItem$default(bottomSheet, catName, null, null, false, false, null, 586, null, null, null, null, false, null, null, false, new DispatchingRunnable(channel3, action3, catName, 8), 65470);
                }
                // The sheet is shown only after every entry has been added.
                bottomSheet.show(activity3);
                return Unit.INSTANCE;
            // Requests a parental unlock on the activity and hands it a RestoreStateTask built
            // from the other three arguments as the callback.
            case 5:
                Activity activity = (Activity) this.arg1;
                ParentalLock.requestUnlock(activity, 2, true, new RestoreStateTask(activity, (ActionTask2) this.arg2, (Lazy) this.arg3, (Function0) this.arg4));
                return Unit.INSTANCE;
            // Shows a SelectionList of the options that arg4 loads lazily, with arg3 as the
            // registry. The pair is passed to MultiLambda of kind 10, which handles the choice.
            case 6:
                Activity activity2 = (Activity) this.arg1;
                Pair pair = (Pair) this.arg2;
                ActionTask2 registry = (ActionTask2) this.arg3;
                List value = (List) ((Lazy) this.arg4).getValue();
                BaseApplication baseApplication3 = BaseApplication.instance;
                BaseApplication.AppAccess.get().getString(R.string.play_switch_codec);
                String[] labels2 = UnitLabels.labels;
                Closeables.hiddenString(120924804218880L, labels2);
                // pair.second holds a string resource id, and 0 means none; only a non-zero id is
                // looked up.
                int i = ((Number) pair.second).intValue();
                if (i == 0) {
                    Closeables.hiddenString(120989228728320L, labels2);
                } else {
                    BaseApplication.AppAccess.get().getString(i);
                    Closeables.hiddenString(120993523695616L, labels2);
                }
                new SelectionList(activity2, value, registry, new FeatureFactory(10)).show(null, new MultiLambda(10, pair));
                return Unit.INSTANCE;
            // Walks saved routes down from the sorter's root group, reloading groups on the way.
            // It then looks for the node's title among the last group's children and posts
            // LoadOrShowNotFound with the match, which may be null.
            default:
                List sortedRoutes = (List) this.arg1;
                VodNode vodNode = (VodNode) this.arg2;
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) this.arg3;
                VodFragment vodFragment = (VodFragment) this.arg4;
                TaskScheduler.INSTANCE.getClass();
                VodNode rootGroup = TaskScheduler.sorter.rootGroup;
                // The first route is the library root's own; the rest are walked in order.
                Iterator it2 = ListUtils.takeFrom(1, sortedRoutes).iterator();
                while (it2.hasNext()) {
                    String strPath = (String) it2.next();
                    // A route is a group title, optionally followed by the 🗀 separator and a
                    // search text. For example, "Movies🗀star" splits into [Movies, star].
                    List list = StringChecks.split(strPath, new String[]{"🗀"}, 0, 6);
                    Object found = null;
                    // Only the first child whose title equals the route's first part is taken.
                    Iterator it3 = rootGroup.children.iterator();
                    while (it3.hasNext()) {
                        Object next = it3.next();
                        if (ObjectUtils.areEqual(((VodNode) next).info.getTitle(), list.get(0))) {
                            found = next;
                            break;
                        }
                    }
                    VodNode group = (VodNode) found;
                    // A title that is not found stops the walk, and the final lookup then runs in
                    // the last group reached.
                    if (group == null) {
                        break;
                    }
                    // A route with a search part turns the group into a search group. Its old
                    // children are dropped, the text is stored as sourceUrl, and children are
                    // loaded from the cached path plus a search query. For example, a cached path
                    // "vod/list" and "star" give "vod/list?search=star".
                    if (list.size() == 2) {
                        group.children.clear();
                        group.sourceUrl = (String) list.get(1);
                        TaskScheduler.INSTANCE.getClass();
                        CategoryManager categoryManager = TaskScheduler.sorter;
                        String str11 = group.cachedPath;
                        // A group with no cached path gets its search query built on an empty
                        // path.
                        if (str11 == null) {
                            str11 = "";
                        }
                        String searchUrl = Uri.parse(str11).buildUpon().appendQueryParameter("search", (String) list.get(1)).toString();
                        categoryManager.getClass();
                        CategoryManager.loadChildren(searchUrl, group);
                        group.kind = GroupType.SearchGroup;
                    }
                    else if (group.kind == GroupType.DeferredGroup) {
                        TaskScheduler.INSTANCE.getClass();
                        TaskScheduler.sorter.getClass();
                        CategoryManager.loadChildren(null, group);
                    }
                    // The walk goes down one level per route found.
                    rootGroup = group;
                }
                Object match = null;
                Iterator it4 = rootGroup.children.iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    // The match is by title only, so of two siblings with the same title the first
                    // one wins.
                    if (ObjectUtils.areEqual(((VodNode) next2).info.getTitle(), vodNode.info.getTitle())) {
                        match = next2;
                        break;
                    }
                }

                VodNode vodNode2 = (VodNode) match;
                Lazy lazy8 = NetworkUtils.sharedLogger;
                long notFoundDelay = -1;
                // vodNode2 is null when nothing matched, and LoadOrShowNotFound receives it
                // unchanged.
                LoadOrShowNotFound loadOrShowNotFound = new LoadOrShowNotFound(progressDialog, vodNode2, vodFragment);
                if (notFoundDelay <= 0) {
                    Lazy lazy9 = NetworkUtils.sharedLogger;
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(loadOrShowNotFound);
                    return Unit.INSTANCE;
                }
                Lazy lazy10 = NetworkUtils.sharedLogger;
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(loadOrShowNotFound, notFoundDelay);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The same as invoke, under the name that the callers use. */
    public final Object b() {
        return invoke();
    }
}
