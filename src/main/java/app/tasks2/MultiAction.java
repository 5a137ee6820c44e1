/*
 * Packs many small UI and playback steps into one Function0. Each instance holds a kind code and
 * two untyped payloads, and invoke casts the payloads to the types that kind expects and then
 * performs that step. The steps range from showing menus and the TV guide dialog to saving
 * provider settings, sending cloud requests and posting work to the main-thread handler. Callers
 * must pair each kind with payloads of the matching types, because a mismatch fails with a
 * ClassCastException only when invoke runs. Most kinds return Unit; kinds 5, 15 and 23 return what
 * their step builds or returns.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.BrowseMenuPresenter;
import app.browse.CategoryLoadTask;
import app.browse.ShowItemPresenter;
import app.channels.Catalog;
import app.cloud.CloudApi;
import app.cloud.CloudSession;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.core.ParallelFetchTask;
import app.core.ProviderSettingsMenu;
import app.core.SearchUtils;
import app.core.UiHelper;
import app.channels.PlaybackEvents;
import app.channels.Closeables;
import app.channels.CategoryManager;
import app.channels.ParentalLock;
import app.model2.Channel;
import app.model2.Show;
import app.tasks2.SimpleDialog;
import app.epg.EpgEntry;
import app.epg.guide.GuideController;
import app.epg.guide.GuideViews;
import app.iptv.MultiFunction;
import app.util.ObjectUtils;
import player.ListCollector;
import app.folder.VodNode;
import app.folder.NetworkContentSource;
import app.playback.PlaybackToggle;
import app.player.ChannelSwitcher;
import app.display.PlayerKeyHandler;
import app.display.SourceCache;
import app.player.PlayerPanel;
import app.account.Credentials;
import app.ui.actions.CategoryMenuTask;
import app.ui.actions.GroupByCategoryTask;
import app.ui.actions.ItemApplyRunnable;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.ProgramToggleAction;
import app.ui.actions.VodFragment;
import app.actions.SearchResultsMenuTask;
import app.settings.AppEvents;
import app.settings.AppSettings;
import app.settings.ChannelSortDialog;
import app.units.UnitLabels;
import app.tasks.ChannelVideoView;
import app.tasks.HudClickListener;
import app.tasks.TaskRunner;
import app.tasks.UiActionTask;
import app.ui.BaseActivity;
import app.ui.EpgController;
import app.ui.SelectionList;
import app.ui.LauncherPanel;
import app.core2.JsonReaders;
import app.core2.LockedCache;
import app.core2.NetworkUtils;

import appnovatica.tv.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.PlayerMenu;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class MultiAction implements Function0 {
    /**
     * Selects the branch in invoke. Values outside 0 to 27 fall to the default branch, which
     * submits first as a search string.
     */
    public final int kind;
    /**
     * Payloads whose types depend on kind; neither is checked until invoke casts it.
     */
    public final Object first;
    public final Object second;

    /**
     * Shortcut for kind 1, which opens the loader's sources in the given activity.
     */
    public MultiAction(SourceLoader sourceLoader, Activity activity) {
        this.kind = 1;
        this.first = sourceLoader;
        this.second = activity;
    }

    /**
     * Mind the argument order: second comes before kind and first comes after it, so swapping them
     * leads to the wrong casts.
     */
    public MultiAction(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                EpgController epgController = (EpgController) second;
                SourceLoader sourceLoader = (SourceLoader) first;
                // The EPG controller receives a player action built around the loader; nothing is
                // played at this point.
                epgController.addAction(new PlayerAction(sourceLoader, 4));
                return unit;
            case 1:
                SourceLoader sourceLoader2 = (SourceLoader) first;
                Activity activity = (Activity) second;
                // Listeners are told the sources changed before the loader opens them in the
                // activity.
                AppEvents.sourcesUpdated.post(null);
                sourceLoader2.open(activity);
                return unit;
            case 2:
                MenuBuilder.showMenu(12, (Activity) second, (Function0) first);
                return unit;
            case 3:
                DescriptionPanel descriptionPanel = (DescriptionPanel) second;
                EpgEntry epgShowFull = (EpgEntry) first;
                ShowDescriptionView.show(descriptionPanel.descriptionView, epgShowFull, null, 14);
                return unit;
            case 4:
                TvGuideScreen tvGuideScreen = (TvGuideScreen) second;
                Lazy lazy = tvGuideScreen.isTouchLayout;
                Activity activity2 = (Activity) first;
                // The guide backdrop's alpha is one minus the transparency percent, so a setting
                // of 30 gives 1 - 30/100 = 0.7.
                Dialog dialog = tvGuideScreen.dialog;
                (dialog == null ? null : dialog).findViewById(R.id.tv_guide_back)
                        .setAlpha(1.0f - (int) AppSettings.guideTransparency.getInt(true) / 100.0f);
                // Holds the non-touch guide controller so the channel-load callback registered
                // below can reach it; it stays empty in the touch-layout branch.
                Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
                // The lazy touch-layout flag chooses between a controller bound to the guide's
                // list, category label, root and holder views, and one built over GuideViews that
                // also takes the touch-mode flag and the current channel.
                if (((Boolean) lazy.getValue()).booleanValue()) {
                    Dialog dialog2 = tvGuideScreen.dialog;
                    RecyclerView guideList = (RecyclerView) (dialog2 == null ? null : dialog2).findViewById(R.id.tv_guide_list);
                    Dialog dialog3 = tvGuideScreen.dialog;
                    TextView categorySelection = (TextView) (dialog3 == null ? null : dialog3).findViewById(R.id.tv_guide_category_selection);
                    Dialog dialog4 = tvGuideScreen.dialog;
                    FrameLayout screenRoot = (FrameLayout) (dialog4 == null ? null : dialog4).findViewById(R.id.tv_guide_screen_root);
                    Dialog dialog5 = tvGuideScreen.dialog;
                    View guideHolder = (dialog5 == null ? null : dialog5).findViewById(R.id.tv_guide_holder);
                    Dialog dialog6 = tvGuideScreen.dialog;
                    View hideButton = (dialog6 == null ? null : dialog6).findViewById(R.id.hide_button);
                    // The hide button may be absent from the layout, so its listener is set only
                    // when the view is found.
                    if (hideButton != null) {
                        hideButton.setOnClickListener(new HudClickListener(6, tvGuideScreen));
                    }
                    new app.ui.actions.GuideController(activity2, guideList, categorySelection, screenRoot, guideHolder, tvGuideScreen.chooseChannel(activity2), new DispatchFunction2(0, tvGuideScreen), new PlayerAction3(0, tvGuideScreen), new ResultHandler(0, activity2));
                } else {
                    SimpleDialog dialog7 = tvGuideScreen.dialog;
                    GuideViews guideViews = new GuideViews(dialog7 == null ? null : dialog7);
                    boolean isTouchMode = tvGuideScreen.isTouchMode;
                    Channel channelPick = tvGuideScreen.chooseChannel(activity2);
                    objectRef.element = new GuideController(activity2, guideViews, isTouchMode, tvGuideScreen.currentChannel, channelPick, new DispatchFunction(1, tvGuideScreen), new DialogResultHandler(1, tvGuideScreen), new ListCollector(7, activity2));
                }
                // The channel-load callback is registered only for the non-touch guide, that is,
                // when neither touch mode nor the touch layout is on.
                if (tvGuideScreen.isTouchMode || ((Boolean) lazy.getValue()).booleanValue()) {
                } else {
                    SimpleDialog dialog8 = tvGuideScreen.dialog;
                    SimpleDialog root = dialog8 == null ? null : dialog8;
                    ChannelLoadCallback receiver = new ChannelLoadCallback(objectRef, 0);
                    Activity activity3 = root.activity;
                    // Only a BaseActivity keeps dialog callbacks. For any other activity nothing
                    // is stored, but the dialog is still marked as registered.
                    BaseActivity baseActivity = activity3 instanceof BaseActivity ? (BaseActivity) activity3 : null;
                    if (baseActivity != null) {
                        // Callbacks are keyed by the dialog id as a string, so id 7 gives "7",
                        // which is compared with the first element of each stored pair.
                        String valueOf = String.valueOf(root.id);
                        CopyOnWriteArrayList copyOnWriteArrayList = baseActivity.dialogCallbacks;
                        // replace any callback already registered under this dialog's id
                        Iterator it = copyOnWriteArrayList.iterator();
                        Object found;
                        while (true) {
                            if (it.hasNext()) {
                                found = it.next();
                                if (ObjectUtils.areEqual(((Pair) found).getFirst(), valueOf)) {
                                    break;
                                }
                            } else {
                                found = null;
                                break;
                            }
                        }
                        Pair pair = (Pair) found;
                        if (pair != null) {
                            copyOnWriteArrayList.remove(pair);
                        }
                        copyOnWriteArrayList.add(new Pair(valueOf, receiver));
                    }
                    root.registered = true;
                }
                // The dialog is shown last, once its controller and any callback are in place.
                SimpleDialog dialog9 = tvGuideScreen.dialog;
                (dialog9 == null ? null : dialog9).show();
                return unit;
            case 5:
                LayoutInflater layoutInflater = (LayoutInflater) second;
                BrowseMenuPresenter browseMenuPresenter = (BrowseMenuPresenter) first;
                // Builds and returns a presenter for show items; nothing is displayed here.
                MenuAction menuAction = new MenuAction(13);
                return new ShowItemPresenter(layoutInflater, browseMenuPresenter, menuAction);
            case 6:
                JsonReader jsonReader = (JsonReader) second;
                MultiFunction multiFunction = (MultiFunction) first;
                // forEachObject drives the dispatcher over the reader, and the dispatcher fills
                // this map; only after that is the whole map passed to the function.
                HashMap hashMap = new HashMap();
                JsonReaders.forEachObject(jsonReader, new ActionDispatcher2(jsonReader, 4, hashMap));
                multiFunction.invoke(hashMap);
                return unit;
            case 7:
                app.display.PlaybackState playerPanel = (app.display.PlaybackState) second;
                Pair pair2 = (Pair) first;
                ((app.ui.PipController) playerPanel.activity.pipController.getValue()).startPlayback((app.model2.Channel2) pair2.getFirst());
                return unit;
            case 8:
                ProviderSettingsMenu providerSettingsMenu = (ProviderSettingsMenu) second;
                LinkedHashMap linkedHashMap = (LinkedHashMap) first;
                // The map is flattened into key=value entries in insertion order, joined with a
                // separator and stored as one string under a single settings key. For example,
                // {a=1, b=2} yields the entries "a=1" and "b=2" before joining.
                LockedCache<String, String> lockedCache = providerSettingsMenu.provider.settings;
                String[] labels = UnitLabels.labels;
                String settingsKey = Closeables.hiddenString(10861972291584L, labels);
                int size = linkedHashMap.size();
                ArrayList arrayList = new ArrayList(size);
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    arrayList.add(key + "=" + value);
                }
                lockedCache.put(settingsKey, ListUtils.joinToString(arrayList, Closeables.hiddenString(10887742095360L, labels), null, null, null, 62));
                return unit;
            case 9:
                ((ProviderSettingsMenu) second).buildCategoryRenameMenu((List) first);
                return unit;
            case 10:
                List result = (List) second;
                ItemCollector itemCollector = (ItemCollector) first;
                // Each call takes a fresh counter value and passes it to the fetch task, together
                // with the collector and the result list; the task runs after a 500 ms delay.
                int incrementAndGet = SearchUtils.resultCounter.incrementAndGet();
                NetworkUtils.runLater(Integer.valueOf(500).longValue(), new ParallelFetchTask(incrementAndGet, itemCollector, result));
                return unit;
            case 11:
                String text = (String) second;
                UiActionTask uiActionTask = (UiActionTask) first;
                CloudSession session = CloudApi.session;
                // Without a session or a token, no request is sent.
                String token = session == null ? null : session.token;
                if (token == null) {
                    return unit;
                }
                // The request carries the token and the text as two named parameters, and its
                // reply goes to a result handler that wraps the UI task.
                Map params = MapUtils.mapOf(new Pair(Closeables.hiddenString(1679332212736L, UnitLabels.labels), token), new Pair(Closeables.hiddenString(1713691951104L, UnitLabels.labels), text));
                CloudApi.send(new Credentials(Closeables.hiddenString(1627792605184L, UnitLabels.labels), Closeables.hiddenString(1662152343552L, UnitLabels.labels), params, 4), new ResultHandler(2, uiActionTask));
                return unit;
            case 12:
                String argument = (String) second;
                TaskRunner taskRunner = (TaskRunner) first;
                // The task is queued on the cloud API with the argument instead of running here.
                CloudApi.enqueue(new DeferredTask(argument, 13, taskRunner));
                return unit;
            case 13:
                ((PlaybackEvents.Listener) second).onActivityAttached((BaseActivity) first);
                return unit;
            case 14:
                CategoryManager listLoader = (CategoryManager) second;
                CategoryManager.LoadState listing = (CategoryManager.LoadState) first;
                // Each call loads the given listing state from a new network content source.
                listLoader.load(new NetworkContentSource(), listing);
                return unit;
            case 15:
                return ((Function1) second).invoke((VodNode) first);
            case 16:
                StudioActivity studioActivity = (StudioActivity) second;
                ChannelVideoView channelVideoView = (ChannelVideoView) first;
                // Plays the channel currently set on the video view, through the activity's
                // main-thread path.
                StudioActivity.playOnMainThread(studioActivity, channelVideoView, channelVideoView.getChannel(), null, 12);
                return unit;
            case 17:
                PlayerMenu playerMenu = (PlayerMenu) second;
                DelayedProgressDialog delayedProgressDialog = (DelayedProgressDialog) first;
                ArrayList arrayList2 = new ArrayList();
                // Gathers the items under the playing item's parent that share its kind, then
                // shows them in a results menu. Without a current item, no menu task is posted.
                VodPlayController.PlaybackInfo playback = playerMenu.playerState.info;
                VodNode current = (playback == null ? null : playback).vodItem;
                if (current != null) {
                    VodNode parent = current.parent;
                    if (parent != null) {
                        CopyOnWriteArrayList<VodNode> children = parent.children;
                        if (children != null) {
                            for (VodNode sibling : children) {
                                if (sibling.kind == current.kind) {
                                    arrayList2.add(sibling);
                                }
                            }
                        }
                    }
                    // A delay of -1 is not above 0, so the menu task is posted to run as soon as
                    // the main handler reaches it.
                    long longValue = Integer.valueOf(-1).longValue();
                    SearchResultsMenuTask searchResultsMenuTask = new SearchResultsMenuTask(delayedProgressDialog, arrayList2, playerMenu, current);
                    if (longValue <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(searchResultsMenuTask);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(searchResultsMenuTask, longValue);
                    }
                }
                return unit;
            case 18:
                LauncherPanel.ItemOverride item = (LauncherPanel.ItemOverride) second;
                ChannelSortDialog receiver2 = (ChannelSortDialog) first;
                // The override is disabled before it leaves the list, and the dialog refreshes
                // afterwards to show the change.
                item.enabled = Boolean.FALSE;
                receiver2.remove(item);
                receiver2.refresh();
                return unit;
            case 19:
                // Toggles membership: an item already selected is removed, and any other item is
                // added.
                AbstractCollection selected = ((SelectionList) second).selected;
                if (!selected.contains(first)) {
                    selected.add(first);
                } else {
                    selected.remove(first);
                }
                return unit;
            case 20:
                PlayerKeyHandler descriptionItem = (PlayerKeyHandler) second;
                String description = (String) first;
                // The chosen video effect is stored in the settings and then applied to the
                // activity's overlay.
                app.settings.Settings2.put(app.settings.Settings2.store, app.settings.Settings2.videoEffect, description);
                descriptionItem.activity.updateEffectOverlay(description);
                return unit;
            case 21:
                SourceCache.resetTimestamps((SourceCache.CacheEntry) second, (CategoryLoadTask) first);
                return unit;
            case 22:
                ChannelSwitcher channelSwitcher = (ChannelSwitcher) second;
                Show channel = (Show) first;
                PlayerActivity playerActivity = channelSwitcher.activity;
                PlayerPanel playerPanel2 = channelSwitcher.state;
                // Restarts playback of the show using the switcher's current playlist and
                // position.
                PlayerActivity.startPlayback(playerActivity, 1, channel, playerPanel2.playlist, playerPanel2.position, 1, 0L, false, 96);
                return unit;
            case 23:
                return PlaybackToggle.run((PlaybackToggle) second, (Ref.BooleanRef) first);
            case 24:
                Activity activity4 = (Activity) second;
                app.model2.Channel2 epg = (app.model2.Channel2) first;
                // The toggle runs directly unless the access setting is on, the trial is active
                // and parental lock level 2 is engaged. In that case a message is shown and the
                // toggle is handed to the unlock request as a kind-3 CallbackAction.
                ProgramToggleAction toggleAction = new ProgramToggleAction(0, epg);
                if (AppSettings.onRequestAccessCallback.getBoolean(true) && BaseApplication.AppAccess.get().isTrialActive()) {
                    if (ParentalLock.isLocked(2)) {
                        UiHelper.showMessage(activity4, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                        ParentalLock.requestUnlock(activity4, 2, true, new CallbackAction(toggleAction, 3));
                    } else {
                        toggleAction.invoke();
                    }
                } else {
                    toggleAction.invoke();
                }
                return unit;
            case 25:
                PlainVodFragment vodFragment = (PlainVodFragment) second;
                DelayedProgressDialog progress = (DelayedProgressDialog) first;
                // Collects distinct categories across all items in first-seen order. Non-empty
                // names are lower-cased with the default locale, so "News" and "news" merge, while
                // an empty name is added unchanged.
                LinkedHashSet categories = new LinkedHashSet();
                Iterator<VodNode> iterator = vodFragment.items.iterator();
                while (iterator.hasNext()) {
                    Iterable itemCategories = iterator.next().info.getCategories();
                    if (itemCategories != null) {
                        for (String category : (Iterable<String>) itemCategories) {
                            if (category.length() != 0) {
                                category = category.toLowerCase(Locale.getDefault());
                            }
                            categories.add(category);
                        }
                    }
                }
                // The progress dialog closes before either outcome. One category or none gives the
                // nothing-found message; two or more post the grouping task, again with no delay.
                progress.cancel();
                if (!(categories.size() > 1)) {
                    UiHelper.showMessage(vodFragment.g(), BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found), null);
                } else {
                    long longValue2 = Integer.valueOf(-1).longValue();
                    GroupByCategoryTask groupByCategoryTask = new GroupByCategoryTask(vodFragment, categories);
                    if (longValue2 <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(groupByCategoryTask);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(groupByCategoryTask, longValue2);
                    }
                }
                return unit;
            case 26:
                VodFragment vodFragment2 = (VodFragment) second;
                VodNode item2 = (VodNode) first;
                long longValue3 = Integer.valueOf(-1).longValue();
                // The item is applied to the fragment through the main handler rather than on the
                // calling thread.
                ItemApplyRunnable itemApplyRunnable = new ItemApplyRunnable(vodFragment2, item2);
                if (longValue3 <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(itemApplyRunnable);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(itemApplyRunnable, longValue3);
                }
                return unit;
            case 27:
                VodFragment vodFragment3 = (VodFragment) second;
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) first;
                // Gathers categories the same way as the plain fragment, but over the children of
                // the current group. With one category or none, it only closes the progress dialog
                // and shows no message.
                LinkedHashSet categories2 = new LinkedHashSet();
                VodNode currentItem = vodFragment3.currentGroup;
                for (VodNode child : (currentItem == null ? null : currentItem).children) {
                    Iterable childCategories = child.info.getCategories();
                    if (childCategories != null) {
                        for (String childCategory : (Iterable<String>) childCategories) {
                            if (childCategory.length() != 0) {
                                childCategory = childCategory.toLowerCase(Locale.getDefault());
                            }
                            categories2.add(childCategory);
                        }
                    }
                }
                progressDialog.cancel();
                if (categories2.size() > 1) {
                    long longValue4 = Integer.valueOf(-1).longValue();
                    CategoryMenuTask categoryMenuTask = new CategoryMenuTask(vodFragment3, categories2);
                    if (longValue4 <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(categoryMenuTask);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(categoryMenuTask, longValue4);
                    }
                }
                return unit;
            default:
                ((pf.SearchAction) second).submit((String) first);
                return unit;
        }
    }

    /** The same as invoke, under the name that the dialog shower calls. */
    public final void execute() {
        // Discards the value invoke returns, so kinds 5, 15 and 23 lose their result when called
        // this way.
        invoke();
    }
}
