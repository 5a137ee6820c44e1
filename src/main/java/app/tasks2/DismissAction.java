/*
 * Runs one of many small deferred actions, picked by index when invoke() is called. Each case
 * casts receiver and argument to the types it expects, so whoever builds the object must pair the
 * index with matching objects, or invoke() fails with a ClassCastException. Most cases return
 * Unit, but case 8 returns a new ChannelItemPresenter and case 18 returns a Throwable, so a caller
 * that uses the result depends on the index. The largest branch, case 0, reconciles a provider
 * entry's enabled flag with the store's active list, saves the entry, starts a channel refresh and
 * reports success or failure back to the dialog.
 */
package app.tasks2;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.browse.BrowseMenuPresenter;
import app.browse.ChannelItemPresenter;
import app.browse.RecentChannelsPresenter;
import app.browse.TaskDispatcher;
import app.channels.CategoryManager;
import app.channels.ChannelCache;
import app.channels.ChannelMeta;
import app.channels.Closeables;
import app.channels.DeferredAction;
import app.channels.EpgRepository;
import app.channels.ParentalLock;
import app.channels.PlaybackEvents;
import app.channels.ProfileManager;
import app.channels.TaskScheduler;
import app.core.ProviderSettingsMenu;
import app.core.UiHelper;
import app.core.UndoConfirmAction;
import app.core2.KeyValueStore;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.util2.MiscUtils;
import app.display.PlaybackState;
import app.display.RestartAndShowTask;
import app.display.SourceCache;
import app.grid.GridPresenter;
import app.iptv.PlaylistSource2;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.account.Credentials;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.playback.PlaylistStore.PlaylistEntry;
import app.playback.Provider;
import app.profiles.NamedItem;
import app.providers.menu.ProviderMenu;
import app.settings.ActionMenu;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.sources.SourceEntry;
import app.folder.VodNode;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskRunner;
import app.tasks.UiActionTask;
import app.types.SourceTypes;
import app.ui.LauncherPanel;
import app.ui.PipController;
import app.ui.PlayerBrightnessOverlay;
import app.ui.actions.ChannelPickerDialog;
import app.ui.actions.GuideController;
import app.ui.actions.RefreshTask;
import app.ui.actions.PlainVodFragment;
import actions.PlaylistConfig;
import actions.SessionManager;
import appnovatica.tv.R;
import kotlin.Lazy;
import app.lang.Pair;
import app.units.UnitLabels;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlayController.PlayerViews;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DismissAction implements Function0 {
    // Selects which of the bundled actions invoke() runs
    public final int index;
    /**
     * Second operand of the selected action; its type depends on index, for example an Activity, a
     * Channel2, an Integer or a Throwable.
     */
    public final Object argument;
    /**
     * Main object the selected action works on; like argument, it is only cast once invoke() picks
     * a case.
     */
    public final Object receiver;

    /**
     * Convenience form for actions whose second operand is an Activity; the Activity is stored as
     * argument.
     */
    public DismissAction(Activity activity, Object receiver, int index) {
        this.index = index;
        this.argument = activity;
        this.receiver = receiver;
    }

    /**
     * General form; note the parameter order (receiver, index, argument) differs from the Activity
     * constructor.
     */
    public DismissAction(Object receiver, int index, Object argument) {
        this.index = index;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int op = this.index;
        String[] strings = UnitLabels.labels;
        switch (op) {
            case 0: {
                ApplyProviderDialog applyProviderDialog = (ApplyProviderDialog) this.receiver;
                Activity activity = (Activity) this.argument;
                // Read before any change so the EventLog calls below only fire when no provider
                // was active at the start.
                boolean invoke = PlaylistStore.hasActiveItems();
                PlaylistEntry item = applyProviderDialog.provider;
                Provider provider = applyProviderDialog.config;
                boolean isActive = PlaylistStore.activeItems.contains(item);
                boolean wasActive = item.enabled;
                // True when the entry is now unchecked in the dialog but still in the store's
                // active list, e.g. enabled=false and contained=true gives deactivating=true.
                boolean deactivating = !wasActive && isActive;
                // True when the entry is now checked but not yet in the active list, e.g.
                // enabled=true and contained=false; this drives the activation steps further down.
                boolean isActiveProvider = wasActive && !isActive;
                // Runs whenever the entry is enabled and isTrialActive() is false, even if it was
                // already active.
                if (wasActive && !BaseApplication.AppAccess.get().isTrialActive()) {
                    // Only one provider may stay active here
                    List<PlaylistEntry> list = PlaylistStore.activeItems;
                    // Iterates a separate list holding every active entry except the one being
                    // applied, so the current entry keeps its flag.
                    ArrayList<PlaylistEntry> sources = new ArrayList<>();
                    for (PlaylistEntry entry : list) {
                        if (!Intrinsics.areEqual(entry, item)) {
                            sources.add(entry);
                        }
                    }
                    // Set only if at least one other entry was switched off, so the notice below
                    // appears only when something actually changed.
                    boolean deactivatedAny = false;
                    for (PlaylistEntry activeItem : sources) {
                        activeItem.enabled = false;
                        NetworkUtils.scheduleDefault(new ProviderTaskSupplier(activeItem, 0));
                        deactivatedAny = true;
                    }
                    if (deactivatedAny) {
                        com.google.android.gms.internal.play_billing.z5_2.m(R.string.only_1_active, activity, null);
                    }
                }
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // The entry is initialised and written to preferences before any channel work, so
                // the removal and refresh below see the saved state.
                PlaylistStore.initItem(item);
                playlistStore.updateItem(item, Settings2.preferences());
                if (deactivating) {
                    TaskScheduler taskScheduler = TaskScheduler.instance;
                    // Drops the entry's channels right away; the category update runs later
                    // through the scheduler.
                    TaskScheduler.channelSource.removeSourceChannels(item);
                    CategoryManager categoryManager = TaskScheduler.sorter;
                    TaskScheduler.scheduleDefault(taskScheduler,
                            new DeferredAction(categoryManager, item, 0));
                }
                if (item.enabled) {
                    EpgRepository epgRepository = TaskScheduler.channelSource;
                    // When the dialog hides its title, null is passed instead of the entry, so the
                    // refresh is not tied to this source.
                    PlaylistEntry sourceValue = !applyProviderDialog.hideTitle ? item : null;
                    boolean z = EpgRepository.startRefresh$default(epgRepository,
                            new app.tasks.TaskDispatcher(1, applyProviderDialog), sourceValue, 1);
                    // A false result from startRefresh$default leads to one of two outcomes: an
                    // unavailable entry ends the action with a failed result, while an available
                    // one only adds a notice and goes on.
                    if (!z) {
                        if (!item.isAvailable()) {
                            applyProviderDialog.appendText(activity.getString(R.string.settings_provider_select_error_live));
                            if (!invoke) {
                                EventLog.logFlag(provider.name, false);
                            }
                            applyProviderDialog.appendResult(false);
                            // This early return skips the activation and deactivation listeners,
                            // so a failed refresh never reports the provider as newly active.
                            return Unit.INSTANCE;
                        }
                        applyProviderDialog.appendText(item.title + ": "
                                + BaseApplication.AppAccess.get().getString(R.string.settings_media_library) + "!");
                    }
                }
                if (isActiveProvider) {
                    TaskScheduler taskScheduler3 = TaskScheduler.instance;
                    CategoryManager categoryManager = TaskScheduler.sorter;
                    SourceEntry sourceEntry = new SourceEntry(item, true);
                    // Queues a sorter task with code 8 for the new source, wrapped in a
                    // SourceEntry built with true.
                    TaskScheduler.scheduleDefault(taskScheduler3,
                            new SorterTask(categoryManager, 8, sourceEntry));
                    if (!item.isAvailable()) {
                        ChannelCache.cacheAndNotify(false);
                    }
                    // Listeners hear about the activation only after the sorter task is queued and
                    // the cache has been checked.
                    PlaybackEvents.runOnListeners(new ActivationListener(applyProviderDialog));
                    if (!invoke) {
                        EventLog.logFlag(provider.name, true);
                    }
                }
                if (deactivating) {
                    PlaybackEvents.runOnListeners(new ChangeListener(applyProviderDialog));
                }
                // Reached on every path except the unavailable-entry failure above.
                applyProviderDialog.appendResult(true);
                return Unit.INSTANCE;
            }
            case 1: {
                ((ActivityHost) this.receiver).attachTo((Function0) this.argument);
                return Unit.INSTANCE;
            }
            case 2: {
                // Shows a bottom sheet that lists one row per codec in Settings2.codecs, with the
                // row whose key equals the saved codecPref marked as selected.
                PipController pipController = (PipController) this.receiver;
                ActivityHost activityHost = (ActivityHost) this.argument;
                CategoryClickListener categoryClickListener = new CategoryClickListener(activityHost, 2);
                String selectedCodec = Settings2.codecPref.get(true);
                BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_codec), new RecognizerFactory(23, categoryClickListener));
                for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) Settings2.codecs.get()).entrySet()) {
                    String codecKey = (String) entry2.getKey();
                    int labelResId = ((Number) entry2.getValue()).intValue();
                    // A label resource id of 0 gives an empty label instead of a resource lookup.
                    String label = labelResId == 0 ? "" : BaseApplication.AppAccess.get().getString(labelResId);
                    // Each row gets a DispatchTask3 with code 17 that carries its codec key and
                    // the PiP controller, so picking a row hands that key back to the controller.
                    BottomSheet.addItem(bottomSheet, label, null, null, false, false, null, null, null, null, null, Intrinsics.areEqual(selectedCodec, codecKey), false, null, null, false,
                            new DispatchTask3(codecKey, 17, pipController), 64510);
                }
                // The sheet is shown on the PiP controller's own activity, not on the ActivityHost
                // passed as argument.
                bottomSheet.show(pipController.activity);
                return Unit.INSTANCE;
            }
            case 3: {
                ((PlaybackState) this.receiver).pendingId = (Integer) this.argument;
                return Unit.INSTANCE;
            }
            case 4: {
                ((ActivityHost) this.receiver).onAttach((Activity) this.argument);
                return Unit.INSTANCE;
            }
            case 5: {
                // The optional action runs first and may be null; the child-unlock request always
                // follows it.
                Function0 action = (Function0) this.receiver;
                Activity activityToLock = (Activity) this.argument;
                if (action != null) {
                    action.invoke();
                }
                ActionMenu.requireChildUnlock(activityToLock, false);
                return Unit.INSTANCE;
            }
            case 6: {
                FilterToggle filterToggle = (FilterToggle) this.receiver;
                // A null argument means "use the grid's current selection": the presenter stored
                // under key 2 in rowHolders is asked for its selected item.
                Channel2 selectedChannel = (Channel2) this.argument;
                ModalController vodLoader = filterToggle.browseState;
                Channel2 channel2 = null;
                if (selectedChannel == null) {
                    GridPresenter gridPresenter = (GridPresenter) ((Map) filterToggle.rowHolders).get(2);
                    Object selectedItem = gridPresenter != null ? gridPresenter.getSelectedItem() : null;
                    // A selected item that is not a Channel2 leaves channel2 null, and that null
                    // is still passed to loadChannels.
                    if (selectedItem instanceof Channel2) {
                        channel2 = (Channel2) selectedItem;
                    }
                } else {
                    channel2 = selectedChannel;
                }
                List<Object> items = vodLoader.loadChannels(channel2);
                // The delay is always -1, so the task is posted right away rather than delayed.
                long delay = Integer.valueOf(-1).longValue();
                TimeWindowSelectTask selectTask = new TimeWindowSelectTask(filterToggle, items);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(selectTask);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(selectTask, delay);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ModalController vodLoader2 = (ModalController) this.receiver;
                Show show = (Show) this.argument;
                ShowDescriptionView showDescriptionView = vodLoader2.descriptionView;
                // Asks the description view to redraw for the given show, using defaults for the
                // remaining options.
                ShowDescriptionView.requestUpdate$default(showDescriptionView, show, null, 14);
                return Unit.INSTANCE;
            }
            case 8: {
                // Builds a presenter from the inflater and browse presenter and returns it, so
                // this branch's result is the presenter itself, not Unit.
                LayoutInflater layoutInflater = (LayoutInflater) this.receiver;
                BrowseMenuPresenter browseMenuPresenter = (BrowseMenuPresenter) this.argument;
                MappingFunction mappingFunction = new MappingFunction(12);
                return new ChannelItemPresenter(layoutInflater, browseMenuPresenter, mappingFunction);
            }
            case 9: {
                ((RecentChannelsPresenter) this.receiver).onItemSelected.invoke(this.argument);
                return Unit.INSTANCE;
            }
            case 10: {
                // Replaces one account entry with one new playlist entry for each map entry, where
                // the map key is the title and the map value is the URL.
                PlaylistSource2 playlistSource2 = (PlaylistSource2) this.receiver;
                Map map = (LinkedHashMap) this.argument;
                PlaylistStore playlistStore2 = PlaylistStore.INSTANCE;
                PlaylistEntry replaced = playlistSource2.account;
                // The old account entry is removed before the new ones are added.
                playlistStore2.removeItem(replaced, Settings2.preferences());
                for (Map.Entry mapEntry : (Set<Map.Entry>) map.entrySet()) {
                    String image = (String) mapEntry.getKey();
                    String key = (String) mapEntry.getValue();
                    PlaylistStore playlistStore3 = PlaylistStore.INSTANCE;
                    PlaylistEntry s = new PlaylistEntry();
                    s.id = ab.j_2.O(new app.ranges.IntProgression(1, Integer.MAX_VALUE, 1), kotlin.random.Random.Default);
                    // Every generated entry gets the same source type, SourceTypes.of(26).
                    s.type = SourceTypes.of(26);
                    s.title = image;
                    s.url = key;
                    // The first entry is always active, the others only with trial access
                    s.enabled = Intrinsics.areEqual(image, ((Map.Entry) map.entrySet().iterator().next()).getKey())
                            || BaseApplication.AppAccess.get().isTrialActive();
                    playlistStore3.updateItem(s, Settings2.preferences());
                }
                // A single refresh runs after all entries are saved, rather than one refresh per
                // entry.
                EpgRepository.startRefresh$default(TaskScheduler.channelSource, null, null, 3);
                // Shows a message built from the map's keys, which are the titles just added.
                UiHelper.showMessage(null, ia.q_2.a0(map.keySet(), null, null, null, new MappingFunction(27), 31), null);
                return Unit.INSTANCE;
            }
            case 11: {
                ProviderSettingsMenu providerSettingsMenu = (ProviderSettingsMenu) this.receiver;
                String str = (String) this.argument;
                // Toggles this provider's registry value: if it already holds the first stored
                // constant it is cleared to null, otherwise it is set to the second constant.
                KeyValueStore<String, String> registry = providerSettingsMenu.providerConfig.registry;
                if (Intrinsics.areEqual(registry.get(str), Closeables.hiddenString(11020886081536L, strings))) {
                    registry.put(str, null);
                } else {
                    registry.put(str, Closeables.hiddenString(11029476016128L, strings));
                }
                // The provider list is saved after every toggle, so the change is stored at once.
                ProviderSettingsMenu.saveProviderList(null);
                return Unit.INSTANCE;
            }
            case 12: {
                ProviderSettingsMenu providerSettingsMenu2 = (ProviderSettingsMenu) this.receiver;
                Timeout timeout = (Timeout) this.argument;
                // Opens the time-shift dialog with the given timeout and the provider's title,
                // passing one callback built around UndoConfirmAction and another built around
                // DispatchFunction.
                MiscUtils.showTimeShiftDialog(providerSettingsMenu2.activity, timeout, providerSettingsMenu2.providerConfig.title,
                        new UndoConfirmAction(0, providerSettingsMenu2), new DispatchFunction(3, providerSettingsMenu2));
                return Unit.INSTANCE;
            }
            case 13: {
                String str2 = (String) this.receiver;
                TaskRunner taskRunner = (TaskRunner) this.argument;
                // With no current session, or a session with no name, nothing is sent and the
                // action ends quietly.
                PlaylistConfig config = SessionManager.current;
                if (config == null) {
                    return Unit.INSTANCE;
                }
                String name = config.name;
                if (name == null) {
                    return Unit.INSTANCE;
                }
                // The login request data holds two pairs: the session name and the value from
                // receiver, each under its own stored key.
                Pair[] pairs = new Pair[2];
                String[] sessionStrings = UnitLabels.labels;
                String requestTarget = Closeables.hiddenString(1743756722176L, sessionStrings);
                String requestKind = Closeables.hiddenString(1778116460544L, sessionStrings);
                String nameKey = Closeables.hiddenString(1795296329728L, sessionStrings);
                pairs[0] = new Pair<>(nameKey, name);
                String valueKey = Closeables.hiddenString(1829656068096L, sessionStrings);
                pairs[1] = new Pair<>(valueKey, str2);
                Map data = ia.z_2.L(pairs);
                // The TaskRunner is only passed on inside the Callback; nothing else runs it here.
                SessionManager.login(new Credentials(requestTarget, requestKind, data, 4), new Callback(6, taskRunner));
                return Unit.INSTANCE;
            }
            case 14: {
                NamedItem namedItem = (NamedItem) this.receiver;
                d1.q_2 context2 = (d1.q_2) this.argument;
                // A profile with a PIN first shows a numeric input dialog titled with the profile
                // name; a profile without one becomes active at once.
                if (namedItem.pin != null) {
                    String title = namedItem.name;
                    TaskDispatcher taskDispatcher = new TaskDispatcher(namedItem, 9, context2);
                    new NumberInputDialog(title, taskDispatcher).onShow(context2);
                } else {
                    ProfileManager.setActiveProfile(namedItem, new PlaybackActionTask(14, context2));
                }
                return Unit.INSTANCE;
            }
            case 15: {
                AudioManager audioManager = (AudioManager) this.receiver;
                PlayerViews playerViews = (PlayerViews) this.argument;
                // Reads stream type 3 (AudioManager.STREAM_MUSIC) and copies its level into the
                // player's volume bar.
                int currentVolume = audioManager.getStreamVolume(3);
                playerViews.volumeBar.setProgress(currentVolume);
                return Unit.INSTANCE;
            }
            case 16: {
                Activity activity2 = (Activity) this.argument;
                FrameLayout frameLayout = (FrameLayout) this.receiver;
                // Flips the overlay flag, then updates visibility before applying a level: 255
                // when switching off, 90 when switching on.
                if (PlayerBrightnessOverlay.overlayEnabled) {
                    PlayerBrightnessOverlay.overlayEnabled = false;
                    PlayerBrightnessOverlay.updateOverlayVisibility(activity2, frameLayout);
                    PlayerBrightnessOverlay.applyBrightnessLevel(activity2, frameLayout, 255);
                } else {
                    PlayerBrightnessOverlay.overlayEnabled = true;
                    PlayerBrightnessOverlay.updateOverlayVisibility(activity2, frameLayout);
                    PlayerBrightnessOverlay.applyBrightnessLevel(activity2, frameLayout, 90);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                SourceCache.CacheEntry cacheEntry = (SourceCache.CacheEntry) this.receiver;
                RestartAndShowTask restartAndShowTask = (RestartAndShowTask) this.argument;
                // The pending cache-reset flag is cleared before the timestamps are reset.
                Settings2.put(Settings2.instance, Settings2.pendingCacheReset, Boolean.FALSE);
                SourceCache.resetTimestamps(cacheEntry, restartAndShowTask);
                return Unit.INSTANCE;
            }
            case 18: {
                // Receiver takes precedence; the argument is used only when receiver is null. The
                // loop then walks getCause() down to the innermost throwable and returns it, e.g.
                // a RuntimeException wrapping an IOException returns the IOException.
                Throwable th = (Throwable) this.receiver;
                Throwable th2 = (Exception) this.argument;
                if (th == null) {
                    th = th2;
                }
                while (th.getCause() != null) {
                    th = th.getCause();
                }
                return th;
            }
            case 19: {
                Channel channel = (Channel) this.receiver;
                Activity activity3 = (Activity) this.argument;
                String channelName = channel.title;
                // Toggles the channel's title within the three launcher preferences pref06 to
                // pref08.
                List preferences = Arrays.asList(AppSettings.pref06, AppSettings.pref07, AppSettings.pref08);
                LauncherPanel.LauncherHelpers.toggleSelection(activity3, channelName, preferences);
                return Unit.INSTANCE;
            }
            case 20: {
                Channel channel2 = (Channel) this.receiver;
                Function0 action2 = (Function0) this.argument;
                ChannelMeta meta2 = channel2.meta();
                Closeables.hiddenString(119559004618752L, strings);
                // Clears the channel's folder and notifies the category list before running the
                // optional follow-up action.
                meta2.folder = null;
                TaskScheduler.categories.notifyDataChanged();
                if (action2 != null) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Activity activity4 = (Activity) this.argument;
                Channel2 channel3 = (Channel2) this.receiver;
                UiActionTask uiActionTask = new UiActionTask(27, channel3);
                // Editing is blocked only when restrictEditing is on, isTrialActive() is true and
                // lock 2 is locked; then the user sees a message and the edit runs only through
                // the unlock callback.
                if (Settings2.restrictEditing.get(true) && BaseApplication.AppAccess.get().isTrialActive()) {
                    if (ParentalLock.isLocked(2)) {
                        UiHelper.showMessage(activity4, BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                        ParentalLock.requestUnlock(activity4, 2, true, new CallbackAction(uiActionTask, 3));
                        return Unit.INSTANCE;
                    }
                }
                // Any other combination runs the edit task straight away.
                uiActionTask.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                ChannelPickerDialog channelPickerDialog = (ChannelPickerDialog) this.receiver;
                Lazy matchingProgramIds$delegate = (Lazy) this.argument;
                Iterable iterable = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                ArrayList<Channel> filtered = new ArrayList<>();
                channels: for (Object element : iterable) {
                    Channel channel4 = (Channel) element;
                    // An empty id array disables filtering, so every visible channel is kept.
                    if (((int[]) matchingProgramIds$delegate.getValue()).length == 0) {
                        filtered.add(channel4);
                    } else {
                        // Otherwise a channel is kept as soon as one of its programs has a groupId
                        // in the array; continue channels stops checking further programs, so each
                        // channel is added at most once.
                        List group = EpgRepository.getProgramsById(TaskScheduler.channelSource, channel4, false, 50);
                        if (!group.isEmpty()) {
                            for (Object program : group) {
                                if (ia.i.j0((int[]) matchingProgramIds$delegate.getValue(), ((Channel2) program).groupId)) {
                                    filtered.add(channel4);
                                    continue channels;
                                }
                            }
                        }
                    }
                }
                int capacity = ia.k_2.H(filtered);
                ArrayList<ChannelMeta> favoriteChannels = new ArrayList<>(capacity);
                for (Channel channel5 : filtered) {
                    favoriteChannels.add(channel5.meta());
                }
                // Every kept channel that is hidden is made visible, with one change notification
                // for each channel that was hidden.
                for (ChannelMeta channelMeta : favoriteChannels) {
                    if (Intrinsics.areEqual(channelMeta.hidden, Boolean.TRUE)) {
                        channelMeta.hidden = Boolean.FALSE;
                        TaskScheduler.categories.notifyDataChanged();
                    }
                }
                Activity activity5 = channelPickerDialog.activity;
                Function0<Unit> onDismiss = channelPickerDialog.onDismiss;
                // A fresh picker is built from the old picker's activity and onDismiss callback
                // once the channels are visible.
                new ChannelPickerDialog(activity5, null, null, onDismiss, null, 32);
                return Unit.INSTANCE;
            }
            case 23: {
                PlainVodFragment plainVodFragment = (PlainVodFragment) this.receiver;
                VodNode loadedRoot = (VodNode) this.argument;
                plainVodFragment.openNode(loadedRoot, false);
                return Unit.INSTANCE;
            }
            case 24: {
                GuideController guideController = (GuideController) this.receiver;
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) this.argument;
                EpgRepository epgRepository4 = TaskScheduler.channelSource;
                // Loads the guide's channel programs here, then hands them to a RefreshTask on the
                // main handler together with the progress dialog.
                Channel channel6 = guideController.sourceList;
                List channelPrograms = EpgRepository.getProgramsById(epgRepository4, channel6, false, 62);
                // As in case 6, the delay is always -1, so the refresh is posted immediately.
                long delay = Integer.valueOf(-1).longValue();
                RefreshTask refreshTask = new RefreshTask(progressDialog, guideController, channelPrograms);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(refreshTask);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(refreshTask, delay);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any index outside 0 to 24 ends up here and forwards the provider to the menu's
                // messages callback.
                ProviderMenu providerMenu = (ProviderMenu) this.receiver;
                Provider provider2 = (Provider) this.argument;
                providerMenu.messages.invoke(provider2);
                return Unit.INSTANCE;
            }
        }
    }
}
