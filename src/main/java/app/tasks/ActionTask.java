/*
 * Runs one of many small actions chosen by an integer. Each ActionTask pairs a kind with a target
 * object. b() switches on the kind, casts the target to the type that branch expects, and then
 * does one of two things: it returns a computed value (a Boolean, Integer, Float, view or string),
 * or it does its work and returns kotlin.Unit.INSTANCE. The caller must pair each kind with a
 * target of the matching type, or the cast throws ClassCastException. Several branches share
 * static singletons such as TaskScheduler, PlaylistStore and the channel cache. They do not return
 * results of that work; they schedule or post it.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import appnovatica.tv.R;

import app.tasks2.ActionFunction;
import app.tasks2.ActionTask6;
import app.tasks2.BottomSheet;
import app.tasks2.DeferredAction;
import app.tasks2.DispatchTask3;
import app.tasks2.FutureShowSheet;
import app.tasks2.KeyDismissDialog;
import app.tasks2.MappingFunction;
import app.tasks2.ActivityHost;
import app.tasks2.ParserCallback;
import app.tasks2.PlayerAction;
import app.tasks2.ProviderList;
import app.tasks2.ProviderToggleTask;
import app.tasks2.QuickMenuBuilder;
import app.tasks2.ResetTask;
import app.tasks2.ResultHandler;
import app.tasks2.SearchResultsTask;
import app.tasks2.ShowSheetAction;
import app.tasks2.ValueFunction;

import app.iptv.PortalClient;

import app.epg.guide.GuideController;

import app.core.SearchUtils;

import app.core.MainThread;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.channels.AppInitializer;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;

import app.core2.NetworkUtils;

import premium.LicenseCallback;
import premium.LicenseManager;

import app.epg2.Epg;

import app.actions.BrowseFragment;

import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.ActionMenuFactory;
import app.settings.DefaultConfigs;
import app.settings.SettingsActionHandler2;
import app.settings.DefaultPresets;
import app.settings.SettingsSearchCallback;
import app.settings.LabelFunction;
import app.settings.ListSetting;
import app.settings.PipPositionSettings;
import app.settings.OptionLabels;
import app.settings.OptionSource;
import app.settings.PlayerSettings;
import app.settings.RuleFunctions;
import app.settings.MenuConfig;
import app.settings.SettingKeys;
import app.settings.SettingsOptionsProvider;
import app.settings.SettingsEntryProvider;
import app.tasks2.MenuActionSwitch;
import app.tasks2.DefaultConditionFactory;
import app.settings.SettingsItemOne;
import app.settings.SettingsLabelResolver;
import app.settings.SettingsLabelSupplier;
import app.settings.SettingsOptionsFunction;
import app.settings.SettingsOptionsFunction2;
import app.settings.SettingsOptionsFunction3;
import app.settings.SettingsScreen;
import app.settings.SettingsValueProvider2;
import app.settings.ToggleOption;

import app.folder.VodNode;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import app.backup.KeySetHolder;
import app.backup.BackupOptions;
import app.backup.BackupMenu;

import app.ui.ActionDispatcher;
import app.ui.LauncherPanel;

import app.model2.Channel2;

import app.playback.PlaylistStore;

import app.display.PlaybackErrorHandler;
import app.display.PlaybackState;

import app.ui.actions.ChannelContextMenu;
import app.ui.actions.ChannelPickerDialog;
import app.ui.actions.PlaylistFileProvider;
import app.ui.actions.VodFragment;

import app.units.UnitLabels;

import app.providers.menu.ProviderMenu;

/**
 * Both fields are final and set only in the constructor, so a given instance runs the same branch
 * every time b() is called.
 */
public final class ActionTask implements ua.a_2 {
    /**
     * Kinds 0 to 28 each have their own case; any other value, including a negative one, falls
     * through to the default branch, which expects a ProviderMenu.
     */
    public final int kind;

    /**
     * The single argument for the chosen branch; its runtime type is dictated by kind, not checked
     * before the cast.
     */
    public final Object target;

    public ActionTask(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object b() {
        // Value-returning branches hand back their result directly; every other branch ends by
        // returning kotlin.Unit.INSTANCE so callers always get a non-void object.
        switch (this.kind) {
            case 0:
                OutlineTextView outlineTextView = (OutlineTextView) this.target;
                int defaultStyle = OutlineTextView.DEFAULT_STYLE;
                ViewGroup.LayoutParams layoutParams = outlineTextView.getLayoutParams();
                // The value -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so this reports whether the
                // view's width currently wraps its content.
                return Boolean.valueOf(layoutParams.width == -2);
            case 1:
                ShowDescriptionView showDescriptionView = (ShowDescriptionView) this.target;
                int descriptionFlags = ShowDescriptionView.FLAGS;
                // Width left after removing padding_normal from both sides, scaled by 0.5625 (nine
                // sixteenths) and truncated. For example, a measured width of 1000 with 16 px
                // padding gives (1000 - 32) * 0.5625 = 544.5, returned as 544.
                return Integer.valueOf((int) ((showDescriptionView.getMeasuredWidth() - (showDescriptionView.getResources().getDimension(R.dimen.padding_normal) * 2)) * 0.5625d));
            case 2:
                FutureShowSheet futureShowSheet = (FutureShowSheet) this.target;
                Activity activity = futureShowSheet.activity;
                Epg epg = futureShowSheet.show.epg;
                // A show without programme data has no title to search for, so nothing is posted.
                if (epg == null) {
                    return kotlin.Unit.INSTANCE;
                }
                CallbackTask callbackTask = new CallbackTask(4, futureShowSheet);
                ShowSheetAction showSheetAction = new ShowSheetAction(0, futureShowSheet);
                AtomicInteger counter = SearchUtils.counter;
                // Searches on the programme title and copies the hits into a new ArrayList, so the
                // posted task holds its own list rather than the returned one.
                List results = SearchUtils.search(epg.title, true);
                ArrayList resultList = new ArrayList<>(results);
                app.lang.Lazy handlerLazy = NetworkUtils.sharedLogger;
                // The delay is always -1 here, so the check below takes the immediate post branch;
                // the Handler comes from casting the value of NetworkUtils.sharedLogger.
                long delay = Integer.valueOf(-1).longValue();
                SearchResultsTask searchResultTask = new SearchResultsTask(resultList, activity, callbackTask, epg, showSheetAction);
                // A non-positive delay posts the task to run as soon as the handler's thread gets
                // to it; a positive one would use postDelayed.
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(searchResultTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(searchResultTask, delay);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                // Cases 3, 4 and 6 perform the same content_wrapper lookup on three different host
                // types; for a Dialog the call returns null when no such view exists.
                return ((h.n_2) this.target).findViewById(R.id.content_wrapper);
            case 4:
                return ((Dialog) this.target).findViewById(R.id.content_wrapper);
            case 5:
                QuickMenuBuilder quickMenuBuilder = (QuickMenuBuilder) this.target;
                // The current set of checked provider ids. The toggle items and the apply item
                // below all receive this same instance, so they all see one shared selection.
                final HashSet hashSet = new HashSet();
                List<PlaylistStore.PlaylistEntry> allPlaylistItems = (List) PlaylistStore.allItems;
                // Calling getClass() on these singletons throws NullPointerException if either is
                // null, before any selection is read.
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.preferences.getClass();
                int[] selectedIds = AppInitializer.getSelectedIds();
                // With no stored selection, every playlist starts checked. For example, playlists
                // with ids 3 and 7 and an empty selection yield {3, 7}. Otherwise only the stored
                // ids are preselected.
                if (selectedIds.length == 0) {
                    ArrayList providerIds = new ArrayList<>(ia.k_2.H(allPlaylistItems));
                    Iterator<PlaylistStore.PlaylistEntry> entryIterator = allPlaylistItems.iterator();
                    while (entryIterator.hasNext()) {
                        providerIds.add(Integer.valueOf(entryIterator.next().id));
                    }
                    // The ids are gathered into a list first and then added to the set, so
                    // duplicate ids collapse to one entry.
                    hashSet.addAll(providerIds);
                } else {
                    hashSet.addAll(ia.i.p0(selectedIds));
                }
                BaseApplication baseApplication = BaseApplication.instance;
                String sheetTitle = BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_multiple);
                DispatchTask3 dispatchTask3 = new DispatchTask3(quickMenuBuilder, 1);
                final BottomSheet bottomSheet = new BottomSheet(4, sheetTitle, dispatchTask3);
                // One sheet row per playlist entry, in store order, titled with the entry's title
                // and checked if its id is in the shared set.
                for (PlaylistStore.PlaylistEntry playlistEntry : allPlaylistItems) {
                    String str = playlistEntry.title;
                    boolean contains = hashSet.contains(playlistEntry.id);
                    BottomSheet.addItem$default(bottomSheet, str, null, new ParserCallback(hashSet, 0, playlistEntry), false, false, null, null, null, null, null, contains, false, null, null, false, new ProviderToggleTask(hashSet, 1, playlistEntry), 64506);
                }
                BaseApplication baseApplication2 = BaseApplication.instance;
                // The final row applies the selection; it gets the shared set and the builder, so
                // it reads whatever the rows above have toggled.
                BottomSheet.addItem$default(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.settings_provider_select_apply), null, null, false, false, null, 306, null, null, null, null, false, null, null, false, new ActionTask6(hashSet, 5, quickMenuBuilder), 65470);
                // The sheet is only shown after every row has been added, on the builder's
                // activity.
                bottomSheet.show(quickMenuBuilder.activity);
                return kotlin.Unit.INSTANCE;
            case 6:
                return ((KeyDismissDialog) this.target).findViewById(R.id.content_wrapper);
            case 7:
                PortalClient portalClient = (PortalClient) this.target;
                // After a login with a device id, the account profile is fetched and its expiry
                // dates applied.
                portalClient.applyJson(portalClient.fetchDeviceInfo());
                return kotlin.Unit.INSTANCE;
            case 8:
                final GuideController guideController = (GuideController) this.target;
                // The guide's channel column width, in pixels, read from the dimension resource
                // through the controller's activity.
                return Float.valueOf(guideController.activity.getResources().getDimension(R.dimen.tv_guide_channel_width));
            case 9:
                ResultHandler resultHandler = (ResultHandler) this.target;
                // The work for the handler is posted to the main thread via MainThread.post; this
                // branch returns before it runs.
                MainThread.post(new RunnableTask(11, resultHandler));
                return kotlin.Unit.INSTANCE;
            case 10:
                // The target must be a String; it is passed through db.l_2.E0 and then db.l_2.I0
                // with two values from Closeables.hiddenString, and the I0 result is returned
                // unchanged.
                return db.l_2.I0(db.l_2.E0((String) this.target, Closeables.hiddenString(23712514441216L, UnitLabels.labels)), Closeables.hiddenString(23729694310400L, UnitLabels.labels));
            case 11:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.target;
                KeySetHolder keys = new KeySetHolder(linkedHashSet);
                // The key set is wrapped and handed to the default scheduler as OverlayActionTask
                // kind 19, so the work runs later, not inside b().
                TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new OverlayActionTask(19, keys));
                return kotlin.Unit.INSTANCE;
            case 12:
                return eb.z_2.N((BufferedInputStream) this.target);
            case 13:
                LicenseCallback licenseCallback = (LicenseCallback) this.target;
                app.lang.Lazy lazy = LicenseManager.premiumLazy;
                // The check is only started here with false as its flag; its outcome reaches the
                // caller through the supplied callback, not through this return value.
                LicenseManager.LicenseCheck.startCheck(false, licenseCallback);
                return kotlin.Unit.INSTANCE;
            case 14:
                d1.k_2 hostActivity = ((BrowseFragment) this.target).host;
                // The fragment's host may be some other activity type; then the cast yields null
                // and no reload happens.
                MainActivity2 mainActivity2 = hostActivity instanceof MainActivity2 ? (MainActivity2) hostActivity : null;
                if (mainActivity2 != null) {
                    // Reloads with both flags true, unlike case 15, which passes false as the
                    // second flag.
                    mainActivity2.reload(true, true);
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                MainActivity2 mainActivity22 = (MainActivity2) this.target;
                app.lang.Pair lastEvent = MainActivity2.defaults;
                mainActivity22.reload(true, false);
                return kotlin.Unit.INSTANCE;
            case 16:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                int playerFlags = PlayerActivity.FLAGS;
                // Returns the grain effect view, or null if the current layout has no view with
                // that id.
                return (ImageView) playerActivity.findViewById(R.id.effect_grain);
            case 17:
                StudioActivity studioActivity = (StudioActivity) this.target;
                int studioFlags = StudioActivity.FLAGS;
                // Opens the studio's channel menu with a null argument.
                studioActivity.showChannelMenu(null);
                return kotlin.Unit.INSTANCE;
            case 18:
                Activity activity2 = (Activity) this.target;
                SettingsOptionsFunction settingsOptionsFunction = new SettingsOptionsFunction(29);
                // The root settings screen has ten slots. Slot 0 is left null when
                // StudioCache.restricted is set, and the array is then passed through ia.i.l0 and
                // joined with an empty list to form the root's children.
                ActionConfig[] actionConfigArr = new ActionConfig[10];
                actionConfigArr[0] = !StudioCache.restricted ? new ActionConfig(false, new SettingsActionHandler2(0), null, null, new SettingsEntryProvider(25), null, null, null, null, null, null, null, new SettingsOptionsFunction3(16), null, null, new SettingsOptionsProvider(22), false, null, false, false, false, false, 8351725) : null;
                actionConfigArr[1] = new DefaultConfigs();
                actionConfigArr[2] = new DefaultPresets();
                actionConfigArr[3] = new SettingsSearchCallback();
                actionConfigArr[4] = new PipPositionSettings();
                // These seven entries become the children of the list setting stored in slot 5.
                List listEntries = Arrays.asList(new ActionConfig[]{
                        new ActionConfig(false, new LabelFunction(26), null, null, new SettingsEntryProvider(12), null, null, SettingKeys.LIST_ENTRY_KEY, null, new DefaultConfigs(0), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new LabelFunction(27), null, null, new RuleFunctions(4), null, null, SettingKeys.SWITCH_ENTRY_KEY, null, new SettingsLabelSupplier(6), null, null, new SettingsLabelResolver(4), null, null, null, false, null, false, false, true, false, 7335277),
                        new ActionConfig(false, new SettingsValueProvider2(23), null, null, null, null, null, SettingKeys.FLAG_ENTRY_KEY, null, null, null, null, new DefaultConfigs(1), null, null, null, false, null, false, false, true, false, 7335805),
                        new ActionConfig(false, new LabelFunction(28), null, new ActionMenu(3), new SettingsOptionsFunction2(18), null, null, null, null, null, null, null, new SettingsLabelResolver(5), null, null, new ActionMenu(4), false, null, false, true, false, false, 7827429),
                        new ToggleOption(new SettingsValueProvider2(24), new DefaultConfigs(2)),
                        new ActionConfig(false, new LabelFunction(29), null, null, new SettingsOptionsProvider(17), null, null, SettingKeys.GROUP_ENTRY_KEY, null, new RuleFunctions(6), null, null, null, null, null, null, false, null, false, true, false, false, 7863661),
                        new ActionConfig(false, new SettingsLabelSupplier(7), null, null, new SettingsLabelResolver(6), null, null, null, null, null, null, null, new RuleFunctions(3), null, null, new SettingsLabelSupplier(5), false, null, false, true, false, false, 7827437)});
                actionConfigArr[5] = new ListSetting(false, new SettingsLabelResolver(3), null, null, new ActionMenu(2), null, null, null, null, null, null, null, new SettingsValueProvider2(22), listEntries, null, null, false, null, false, true, false, false, 7852013);
                actionConfigArr[6] = new MenuConfig();
                ((Object[]) actionConfigArr)[7] = ActionMenuFactory.INSTANCE.create();
                actionConfigArr[8] = new SettingsScreen();
                app.collections.EmptyLists empty = app.collections.EmptyLists.e;
                // These six entries, combined twice with the empty list through ia.q_2.e0, become
                // the children of the SettingsItemOne in slot 9.
                ArrayList groupEntries = ia.q_2.e0(ia.q_2.e0(Arrays.asList(new ActionConfig(false, new ActionFunction(18), null, null, new MenuActionSwitch(23), new OptionLabels(0), null, null, null, null, null, null, new OptionSource(3), null, null, new DefaultConditionFactory(29), false, null, false, false, false, false, 8351693), new ActionConfig(false, new ActionFunction(20), null, null, new ValueFunction(24), null, null, null, null, null, null, null, null, null, null, new MenuActionSwitch(25), false, null, false, false, false, false, 8355821), new ActionConfig(false, new OptionLabels(1), null, null, new SettingsOptionsFunction(3), null, null, null, null, null, null, null, new SettingsOptionsFunction(2), null, null, new OptionSource(4), false, null, false, false, false, false, 8351725), new ActionConfig(false, new SettingsEntryProvider(0), null, null, new ActionFunction(21), null, null, null, null, null, null, null, new ValueFunction(25), null, null, new MenuActionSwitch(26), false, null, false, false, false, false, 8351725), new ActionConfig(false, new OptionLabels(2), null, null, new SettingsOptionsFunction(4), null, null, null, null, null, null, null, new OptionSource(5), null, null, new ValueFunction(22), false, null, false, false, false, false, 8351725), new ActionConfig(false, new MappingFunction(29), null, null, null, null, null, SettingKeys.MENU_ENTRY_KEY, null, null, null, null, new SettingsOptionsFunction(1), null, new OptionSource(2), null, false, null, false, true, false, false, 7843709)), empty), empty);
                actionConfigArr[9] = new SettingsItemOne(false, new DefaultConditionFactory(28), null, new ActionFunction(19), new ValueFunction(23), null, null, null, null, null, null, null, new MenuActionSwitch(24), groupEntries, null, null, false, null, false, false, false, false, 8376293);
                // The root has no label provider other than settingsOptionsFunction, and its
                // children are the slots built above.
                ActionConfig rootConfig = new ActionConfig(false, settingsOptionsFunction, null, null, null, null, null, null, null, null, null, null, null, ia.q_2.e0(empty, ia.i.l0(actionConfigArr)), null, null, false, null, false, false, false, false, 8380413);
                // The root opens itself on the activity, passing itself as the configuration to
                // show.
                rootConfig.open(activity2, rootConfig);
                return kotlin.Unit.INSTANCE;
            case 19:
                BackupMenu optionsDialog = (BackupMenu) this.target;
                // Goes straight to the password-protection prompt on the menu's own activity,
                // passing a fixed BackupOptions built from the flags shown.
                optionsDialog.promptPasswordProtection(optionsDialog.activity, new BackupOptions(false, false, true, false, false, 59));
                return kotlin.Unit.INSTANCE;
            case 20:
                LauncherPanel menuHost = (LauncherPanel) this.target;
                // A fresh PlayerSettings screen is opened on the panel's context with no parent
                // configuration.
                new PlayerSettings().open(menuHost.context, null);
                return kotlin.Unit.INSTANCE;
            case 21:
                ((DeferredAction) this.target).execute();
                return kotlin.Unit.INSTANCE;
            case 22:
                PlaybackState playerController = ((PlaybackErrorHandler) this.target).state;
                PlayerLayerOverlayView playerLayerOverlayView = playerController.activity.overlayView;
                if (playerLayerOverlayView == null) {
                    playerLayerOverlayView = null;
                }
                // The overlay content is cleared before the ActivityHost built from the same
                // playback state is shown.
                playerLayerOverlayView.setContent(null);
                new ActivityHost(playerController).show(null);
                return kotlin.Unit.INSTANCE;
            case 23:
                ChannelInfo channelInfo = ((Channel2) this.target).settings();
                // Only a change from unrestricted to restricted schedules a cache save, so repeated
                // calls do not queue redundant saves.
                if (!b4.b_2.e(channelInfo.restricted, Boolean.TRUE)) {
                    channelInfo.restricted = Boolean.TRUE;
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    TaskScheduler.INSTANCE.getClass();
                    // The save is only scheduled through the cache's saver, not written here.
                    ChannelCache channelCache = TaskScheduler.channelCache;
                    channelCache.getClass();
                    app.lang.Lazy lazy2 = NetworkUtils.sharedLogger;
                    channelCache.saver.schedule();
                }
                return kotlin.Unit.INSTANCE;
            case 24:
                final ChannelPickerDialog channelPickerDialog = (ChannelPickerDialog) this.target;
                TaskScheduler.INSTANCE.getClass();
                // Collects the settings of each channel that EpgRepository returns for the
                // picker's group, then hides them.
                Iterable channels = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, channelPickerDialog.group, false, 50);
                ArrayList arrayList = new ArrayList(ia.k_2.H(channels));
                Iterator it2 = channels.iterator();
                while (it2.hasNext()) {
                    arrayList.add(((Channel2) it2.next()).settings());
                }
                Iterator it3 = arrayList.iterator();
                while (it3.hasNext()) {
                    ChannelInfo pickedInfo = (ChannelInfo) it3.next();
                    // Only channels not already hidden are changed, and each one changed schedules
                    // a save; if the whole group is already hidden, nothing is scheduled.
                    if (!b4.b_2.e(pickedInfo.hidden, Boolean.TRUE)) {
                        pickedInfo.hidden = Boolean.TRUE;
                        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                        TaskScheduler.INSTANCE.getClass();
                        ChannelCache channelCache2 = TaskScheduler.channelCache;
                        channelCache2.getClass();
                        app.lang.Lazy lazy3 = NetworkUtils.sharedLogger;
                        channelCache2.saver.schedule();
                    }
                }
                // A new picker is constructed for the same activity, group and completion callback
                // once the hiding is done.
                new ChannelPickerDialog(channelPickerDialog.activity, channelPickerDialog.group, null, channelPickerDialog.onDone, null, 32);
                return kotlin.Unit.INSTANCE;
            case 25:
                PlaylistFileProvider playlistFileProvider = (PlaylistFileProvider) this.target;
                // Dismissing the file sheet goes back to the provider menu, as an empty downloads
                // folder does.
                playlistFileProvider.callbacks.openProvider(playlistFileProvider.activity, null);
                return kotlin.Unit.INSTANCE;
            case 26:
                // Returns whatever ChannelContextMenu.anyInChain reports for the VOD node when
                // checked with ActionDispatcher kind 16.
                return ChannelContextMenu.anyInChain((VodNode) this.target, new ActionDispatcher(16));
            case 27:
                VodFragment vodFragment = (VodFragment) this.target;
                // An embedded VOD fragment always yields false without reading the setting;
                // otherwise the stored flag is returned, defaulting to true when unset.
                return Boolean.valueOf(vodFragment.embedded ? false : SettingKeys.VOD_SETTING_KEY.getBoolean(true));
            case 28:
                ((TaskDispatcher) this.target).a("prov");
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind not matched above lands here, so the target must be a ProviderMenu; its
                // provider list is reloaded with the playlist that PlaylistStore.find returns for
                // a Closeables.hiddenString value.
                ProviderList providerList = ((ProviderMenu) this.target).providerList;
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                providerList.load(PlaylistStore.find(Closeables.hiddenString(127131031961600L, UnitLabels.labels)));
                return kotlin.Unit.INSTANCE;
        }
    }
}
