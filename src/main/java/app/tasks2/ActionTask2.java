/*
 * Bundles unrelated deferred actions behind one Function0, run by invoke(). Many branches do light
 * work on the calling thread and then post a Runnable to the handler held by
 * NetworkUtils.sharedLogger, so the heavy or UI part runs later on that handler's thread. Other
 * branches open dialogs, bottom sheets or confirmations and pass on callbacks that continue the
 * flow. Each constructor puts its parameters into different slots, so the constructor used must
 * fit the casts in the case its kind selects. invoke() returns Unit.INSTANCE on every path,
 * including the early return in kind 17.
 */
package app.tasks2;

import android.app.Activity;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import app.collections.ListUtils;
import app.collections.MapUtils;

import app.util.ObjectUtils;

import app.actions.LiveFragment;
import app.actions.DeviceOwnerTask;
import app.actions.DeviceOwnerCallback;
import actions.AccountDevicesMenu;
import actions.PlaylistConfig;
import actions.SessionManager;

import app.browse.SearchPanel;

import app.channels.Closeables;
import app.channels.CategoryManager;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.EpgRepository;
import app.channels.ProfileManager;
import app.channels.TaskScheduler;

import app.core.ProviderSettingsMenu;
import app.core.UiHelper;

import app.core2.JsonReaders;
import app.core2.NetworkUtils;

import app.display.PlaybackState;

import app.epg.search.EpgChannelHolder;

import app.folder.VodNode;

import app.grid.GridPresenter;

import app.iptv.DispatchingFunction;
import app.iptv.JsonActionHandler;
import app.iptv.JsonDispatcher;
import app.iptv.JsonFieldHandler;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.account.Credentials;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;

import app.profiles.NamedItem;

import app.serial.StringUtils;

import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.MenuState;
import app.settings.Settings2;

import app.tasks.UiActionTask;

import app.ui.Bread;

import app.ui.actions.ChannelMenus;
import app.ui.actions.EpgProviderMenu;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.ServiceRefreshTask;
import app.ui.actions.VodLoadRunnable;

import app.units.UnitLabels;

import app.backup.BackupMenu;
import app.backup.BackupOptions;

import player.ListCollector;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * One Function0 type serves many unrelated deferred jobs; taskKind picks the job in execute(), and
 * the three argument slots mean different things per kind, so constructor and case must agree on
 * which object goes where.
 */
public final class ActionTask2 implements Function0 {
    /**
     * Values 0 through 18 each have a branch in invoke(); any other value runs the default branch,
     * which removes a tag from a channel.
     */
    public final int taskKind;
    /**
     * In the first constructor this holds the value parameter, in the second the snapshot
     * parameter, and in the third the theme id; each case casts it to its own type.
     */
    public final Object firstArg;
    /**
     * Always the slot an Activity-like or owning object goes into for the first and third
     * constructors; the second constructor stores its first parameter here.
     */
    public final Object secondArg;
    /**
     * Third slot, cast per case: for example a MultiAction callback for kind 0, a Lazy holding the
     * current theme id for kind 14, or the tag string for the default branch.
     */
    public final Object thirdArg;

    /**
     * Parameter order differs from slot order: activity goes to secondArg and value to firstArg.
     * Kind 0, for example, expects a TvGuideScreen as value and a MultiAction as extra.
     */
    public ActionTask2(int kind, Activity activity, Object value, Object extra) {
        this.taskKind = kind;
        this.firstArg = value;
        this.secondArg = activity;
        this.thirdArg = extra;
    }

    /**
     * Kind comes last, and the first parameter lands in secondArg. Kind 2 built this way reads
     * secondArg as PlaybackState, firstArg as Show and thirdArg as Channel2.
     */
    public ActionTask2(Object stepIndex, Object snapshot, Object item, int kind) {
        this.taskKind = kind;
        this.secondArg = stepIndex;
        this.firstArg = snapshot;
        this.thirdArg = item;
    }

    /**
     * Fixes the kind at 1 and places the values where case 1 reads them: id in firstArg, activity
     * in secondArg, loader in thirdArg.
     */
    public ActionTask2(String themeId, SourceLoader owner, Activity activity) {
        this.taskKind = 1;
        this.firstArg = themeId;
        this.thirdArg = owner;
        this.secondArg = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.taskKind;
        // Both locals refer to the same UnitLabels.labels array, passed as the table argument to
        // Closeables.hiddenString in later branches.
        String[] s = UnitLabels.labels;
        String[] s2 = UnitLabels.labels;

        // The kind chosen at construction selects which deferred action runs.
        switch (i) {
            case 0: {
                Activity activity = (Activity) this.secondArg;
                TvGuideScreen dialogHolder = (TvGuideScreen) this.firstArg;
                MultiAction callback = (MultiAction) this.thirdArg;

                LayoutInflater inf = activity.getLayoutInflater();
                boolean z = UiHelper.displayApiBroken;
                // The view is inflated here with no parent, on the caller's thread; DialogShower
                // later sets it as the dialog content.
                View view = inf.inflate(UiHelper.isMainFlagSet(activity) ? dialogHolder.getLayoutId() : dialogHolder.getLayoutId(), null);
                // A non-positive delay posts the task right away.
                long timeMillis = Integer.valueOf(-1).longValue();
                // The dialog is shown and the callback run only when the handler executes this
                // Runnable, not during invoke().
                DialogShower delayedTask = new DialogShower(dialogHolder, view, activity, callback);
                if (timeMillis <= 0) {
                    NetworkUtils.sharedLogger.getValue().post(delayedTask);
                } else {
                    NetworkUtils.sharedLogger.getValue().postDelayed(delayedTask, timeMillis);
                }
                break;
            }

            case 1: {
                String themeId = (String) this.firstArg;
                SourceLoader owner = (SourceLoader) this.thirdArg;
                Activity activity = (Activity) this.secondArg;

                // The chosen id is stored before the old loader is released and a new one is built
                // on the same PlaybackState; the reload itself runs later from the posted
                // ReloadRunnable.
                Settings2.put(Settings2.activeKey, Settings2.itemKey, themeId);
                owner.release();
                PlaybackState playerSupport = owner.playbackState;
                SourceLoader loader = new SourceLoader(playerSupport);

                long timeMillis = Integer.valueOf(-1).longValue();
                if (timeMillis <= 0) {
                    NetworkUtils.sharedLogger.getValue().post(new SourceLoader.ReloadRunnable(loader, activity));
                } else {
                    NetworkUtils.sharedLogger.getValue().postDelayed(new SourceLoader.ReloadRunnable(loader, activity), timeMillis);
                }
                break;
            }

            case 2: {
                PlaybackState playbackState = (PlaybackState) this.secondArg;
                Show show = (Show) this.firstArg;
                Channel2 channelItem = (Channel2) this.thirdArg;

                // Both arms of the conditional test the same field, so the breadcrumb is the
                // category title (or null when the channel has no category) followed by the
                // channel name.
                Bread path = new Bread(
                        channelItem.category != null ? channelItem.category.title : (channelItem.category != null ? channelItem.category.title : null),
                        channelItem.name
                );
                // Playback starts from the activity held by the PlaybackState, with the show, the
                // channel item and the breadcrumb built above.
                PlayerActivity.startPlayback(playbackState.activity, 1, show, channelItem, path, 0, 0L, false, 0x70);
                break;
            }

            case 3: {
                FilterToggle filterToggle = (FilterToggle) this.secondArg;
                Channel channelGroup = (Channel) this.firstArg;
                Channel2 channelItem = (Channel2) this.thirdArg;

                // The group snapshot and the channel's program list are both gathered here, before
                // posting, and handed to ApplyRunnable, which applies them later on the handler.
                ArrayList groupsSnapshot = filterToggle.source.snapshot();
                List programs = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, channelGroup, false, 62);
                long timeMillis = Integer.valueOf(-1).longValue();
                FilterToggle.ApplyRunnable delayedTask = new FilterToggle.ApplyRunnable(filterToggle, groupsSnapshot, channelGroup, programs, channelItem);
                if (timeMillis <= 0) {
                    NetworkUtils.sharedLogger.getValue().post(delayedTask);
                } else {
                    NetworkUtils.sharedLogger.getValue().postDelayed(delayedTask, timeMillis);
                }
                break;
            }

            case 4: {
                SearchPanel searchPanel = (SearchPanel) this.secondArg;
                Map programMap = (Map) this.firstArg;
                List history = (List) this.thirdArg;

                // The item selected is the value in programMap keyed by the first element of
                // history; gridAdapter is read again afterwards before focus moves to the grid.
                GridPresenter<Object> presenter = searchPanel.views.gridAdapter;
                (presenter != null ? presenter : null).selectItem(
                        programMap.get(ListUtils.firstItem(history)), null
                );
                presenter = searchPanel.views.gridAdapter;
                (presenter != null ? presenter : null).focusGrid();
                break;
            }

            case 5: {
                JsonReader reader = (JsonReader) this.secondArg;
                String prefix = (String) this.firstArg;
                ArrayList target = (ArrayList) this.thirdArg;

                // Each field of the JSON object is handed to a JsonActionHandler that shares this
                // reader, the prefix and the target list it adds to.
                JsonReaders.readObjectFields(reader, new JsonActionHandler(reader, prefix, target));
                break;
            }

            case 6: {
                ProviderSettingsMenu menu = (ProviderSettingsMenu) this.firstArg;
                PlaylistStore.PlaylistEntry entry = menu.providerConfig;
                Map entryData = (Map) this.secondArg;
                Map.Entry selected = (Map.Entry) this.thirdArg;

                // Copying into a new LinkedHashMap leaves entryData untouched and keeps insertion
                // order for the JSON. Example: entryData {a=1, b=2} with a selected becomes
                // {"b":2}.
                Map map = new LinkedHashMap(entryData);
                map.remove(selected.getKey());
                // Once the last entry is removed, the attribute is set to null instead of an empty
                // JSON object.
                if (map.isEmpty()) {
                    entry.attributes.put(Closeables.hiddenString(11038065950720L, s2), null);
                } else {
                    String key = Closeables.hiddenString(11059540787200L, s2);
                    Closeables.hiddenString(11081015623680L, s2);
                    entry.attributes.put(key, new JSONObject(map).toString());
                }
                // The provider list is saved and then rebuilt so the menu shows the changed
                // attributes.
                ProviderSettingsMenu.saveProviderList(null);
                menu.buildProviderList();
                break;
            }

            case 7: {
                String login = (String) this.secondArg;
                String password = (String) this.firstArg;
                ResultHandler resultHandler = (ResultHandler) this.thirdArg;

                String s5 = Closeables.hiddenString(1331439861760L, s);
                String s6 = Closeables.hiddenString(1365799600128L, s);
                String s7 = Closeables.hiddenString(1382979469312L, s);
                // The request body maps two keys from Closeables.hiddenString to the login and
                // password values; the other two strings and the true flag form the rest of the
                // Credentials.
                Pair[] pairs = new Pair[]{
                        new Pair<>(s7, login),
                        new Pair<>(Closeables.hiddenString(1408749273088L, s), password)
                };
                Credentials request = new Credentials(s5, s6, true, MapUtils.toMap(pairs));
                // The login result is delivered through a ListCollector of kind 10 that wraps
                // resultHandler.
                SessionManager.login(request, new ListCollector(10, resultHandler));
                break;
            }

            case 8: {
                PlaylistConfig config = (PlaylistConfig) this.secondArg;
                String error = (String) this.firstArg;
                AccountDevicesMenu menu = (AccountDevicesMenu) this.thirdArg;

                // A free slot exists only when the device limit minus extra devices exceeds the
                // current count. Example: limit 5, extra 1, 3 devices gives 4 > 3 and continues;
                // with 4 devices, 4 > 4 fails and the error dialog is shown.
                if (config.deviceLimit - config.extraDevices > config.devices.size()) {
                    DeviceOwnerTask task = new DeviceOwnerTask(menu, 0);
                    // If StringUtils.normalize changes the error string, the owner task runs at
                    // once; otherwise it is wrapped in a UiActionTask and dispatched, together
                    // with the error, through DispatchTask2 on the default scheduler.
                    if (!ObjectUtils.areEqual(StringUtils.normalize(error), error)) {
                        task.execute();
                    } else {
                        PlaylistConfig cfg = SessionManager.current;
                        long idLow = 932007903232L;
                        UiActionTask action = new UiActionTask(9, task);
                        long idHigh = 901943132160L;
                        Closeables.hiddenString(idHigh, s);
                        Closeables.hiddenString(idLow, s);
                        DispatchTask2 dispatch = new DispatchTask2(error, 6, action);
                        NetworkUtils.scheduleDefault(dispatch);
                    }
                } else {
                    long idLow = 6339371728896L;
                    BaseApplication app = BaseApplication.instance;
                    String message = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.error_all_device_slots_used);
                    Closeables.hiddenString(idLow, s);
                    // The error dialog has no title and shows the "all device slots used" message;
                    // DeviceOwnerCallback bound to the menu is passed as its action.
                    DeviceOwnerCallback onError = new DeviceOwnerCallback(menu, 0);
                    new ErrorDialog(null, message, onError).onShow(menu.activity);
                }
                break;
            }

            case 9: {
                AccountDevicesMenu menu = (AccountDevicesMenu) this.secondArg;
                String email = (String) this.firstArg;
                String password = (String) this.thirdArg;

                long idLow = 6640019439616L;
                BaseApplication app = BaseApplication.instance;
                String passwordLabel = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.password);
                Closeables.hiddenString(idLow, s);
                // A password prompt opens on the menu's activity with two callbacks: a
                // TaskDispatcher of kind 8 bound to the menu, and a DispatchingFunction that also
                // carries the email and password given to this task.
                TextInputDialog dialog = new TextInputDialog(passwordLabel, false, null, 6);

                int idKind = 8;
                TaskDispatcher action = new TaskDispatcher(idKind, menu);
                dialog.showDialog(menu.activity, action, new DispatchingFunction(menu, email, password, 2));
                break;
            }

            case 10: {
                NamedItem playlistOrProvider = (NamedItem) this.firstArg;
                Activity activity = (Activity) this.secondArg;
                Function0 callback = (Function0) this.thirdArg;

                // An item with a pin first asks for a number in a dialog titled with the item's
                // name, and the JsonDispatcher continues with the callback. An item without a pin
                // goes straight to the profile options.
                if (playlistOrProvider.pin != null) {
                    String title = playlistOrProvider.name;
                    JsonDispatcher action = new JsonDispatcher(playlistOrProvider, activity, callback, 5);
                    new NumberInputDialog(title, action).onShow(activity);
                } else {
                    CopyOnWriteArrayList<NamedItem> profiles = ProfileManager.profiles;
                    ProfileManager.showProfileOptions(activity, playlistOrProvider, callback);
                }
                break;
            }

            case 11: {
                Channel2 channelItem = (Channel2) this.secondArg;
                LiveFragment fragment = (LiveFragment) this.firstArg;
                Channel channelGroup = (Channel) this.thirdArg;

                // The update is posted only when a session exists for the channel and that session
                // returns a non-null title; otherwise nothing happens.
                BaseProvider session = PlaylistStore.getSession(channelItem);
                if (session != null) {
                    String idStr = session.getTitle(channelItem);
                    if (idStr != null) {
                        long timeMillis = Integer.valueOf(-1).longValue();
                        LiveFragment.UpdateRunnable delayedTask = new LiveFragment.UpdateRunnable(fragment, channelGroup, channelItem, idStr);
                        if (timeMillis <= 0) {
                            NetworkUtils.sharedLogger.getValue().post(delayedTask);
                        } else {
                            NetworkUtils.sharedLogger.getValue().postDelayed(delayedTask, timeMillis);
                        }
                    }
                }
                break;
            }

            case 12: {
                MenuState menuState = (MenuState) this.secondArg;
                ActionConfig config1 = (ActionConfig) this.firstArg;
                ActionConfig config2 = (ActionConfig) this.thirdArg;

                // Menu items are filled from both configs, with the defaults applied by
                // ActionMenu.
                ActionMenu.populateItemsWithDefaults(menuState, config1, config2, null, 8);
                break;
            }

            case 13: {
                Activity activity = (Activity) this.secondArg;
                BackupMenu menu = (BackupMenu) this.firstArg;
                BackupOptions options = (BackupOptions) this.thirdArg;

                BaseApplication app = BaseApplication.instance;
                String passwordLabel = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.password);
                // Same password prompt as kind 9, but for backups: ActionTask4 of kind 8 and a
                // JsonFieldHandler both get the activity, the backup menu and the options.
                TextInputDialog dialog = new TextInputDialog(passwordLabel, false, null, 6);

                int idKind = 8;
                ActionTask4 action = new ActionTask4(idKind, activity, menu, options);
                dialog.showDialog(activity, action, new JsonFieldHandler(menu, activity, options, 5));
                break;
            }

            case 14: {
                ActionTask2 callback = (ActionTask2) this.firstArg;
                Activity activity = (Activity) this.secondArg;
                Lazy currentThemeId = (Lazy) this.thirdArg;

                BaseApplication app = BaseApplication.instance;
                String title = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.play_switch_codec);
                Closeables.hiddenString(121062243172352L, s2);
                // The sheet is titled with the codec-switch string and gets the callback; one item
                // is added per codec option, in the iteration order of the map codecOptions()
                // returns.
                BottomSheet sheet = new BottomSheet(4, title, callback);

                for (Map.Entry entry : (Set<Map.Entry>) Settings2.Store.codecOptions().entrySet()) {
                    Pair theme = (Pair) entry.getValue();
                    int labelResId = ((Number) theme.second).intValue();
                    String label;
                    // A label resource id of 0 means no string resource, so a fixed label from
                    // Closeables.hiddenString is used instead of getString.
                    if (labelResId == 0) {
                        label = Closeables.hiddenString(121126667681792L, s2);
                    } else {
                        app = BaseApplication.instance;
                        label = BaseApplication.AppAccess.get().getString(labelResId);
                        Closeables.hiddenString(121130962649088L, s2);
                    }

                    // Each item's action is a BranchTask that carries the option pair, the
                    // callback and the Lazy current id; the long addItem call passes defaults for
                    // everything except the label and this action.
                    BranchTask action = new BranchTask(activity, theme, callback, currentThemeId, 6);
                    BottomSheet.addItem(sheet, label, null, null, false, false, null, null, null, null, null, null, false, null, null, false, action, 65534);
                }
                sheet.show(activity);
                break;
            }

            case 15: {
                Channel channelGroup = (Channel) this.firstArg;
                Activity activity = (Activity) this.secondArg;
                Function0 callback = (Function0) this.thirdArg;

                ChannelMenus.showChannelMenu(channelGroup, activity, callback);
                break;
            }

            case 16: {
                EpgProviderMenu menu = (EpgProviderMenu) this.secondArg;
                ArrayList providerItems = (ArrayList) this.firstArg;
                EpgChannelHolder.EntryKey entryKey = (EpgChannelHolder.EntryKey) this.thirdArg;

                menu.addEpgProviderItems(providerItems, entryKey, null);
                break;
            }

            case 17: {
                VodNode vodNode = (VodNode) this.secondArg;
                PlainVodFragment fragment = (PlainVodFragment) this.firstArg;
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) this.thirdArg;

                // Ordinal 0 loads the node's children and then falls through to posting
                // VodLoadRunnable. Ordinals 4, 5, 7, 9 and 10 open the category directly, cancel
                // the progress dialog and return early. Any other ordinal goes straight to the
                // post.
                switch (vodNode.kind.ordinal()) {
                    case 0:
                        CategoryManager.loadChildren(null, vodNode);
                        break;
                    case 4:
                    case 5:
                    case 7:
                    case 9:
                    case 10:
                        fragment.loadCategory(vodNode, false);
                        progressDialog.cancel();
                        return Unit.INSTANCE;
                }

                long timeMillis = Integer.valueOf(-1).longValue();
                VodLoadRunnable delayedTask = new VodLoadRunnable(progressDialog, vodNode, fragment);
                if (timeMillis <= 0) {
                    NetworkUtils.sharedLogger.getValue().post(delayedTask);
                } else {
                    NetworkUtils.sharedLogger.getValue().postDelayed(delayedTask, timeMillis);
                }
                break;
            }

            case 18: {
                Activity activity = (Activity) this.secondArg;
                PlaylistStore.PlaylistEntry confirmHolder = (PlaylistStore.PlaylistEntry) this.firstArg;
                ProvidersDialog holderList = (ProvidersDialog) this.thirdArg;

                long idLow = 124528281780224L;
                BaseApplication app = BaseApplication.instance;
                String title = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_provider_delete);
                Closeables.hiddenString(idLow, s2);
                // The prompt text joins the delete-button title, a space, the provider entry's
                // title and "?". ServiceRefreshTask, built with the entry and the providers
                // dialog, is handed over as the action.
                BottomSheet.Confirm.showConfirm(activity,
                        com.google.android.gms.internal.cast.m5_2.j(title, " ", confirmHolder.title, "?"),
                        null, null, null, null,
                        new ServiceRefreshTask(confirmHolder, holderList, 0),
                        60
                );
                break;
            }

            default: {
                Channel2 channelItem = (Channel2) this.secondArg;
                CallbackAction callback = (CallbackAction) this.firstArg;
                String tag = (String) this.thirdArg;

                ChannelInfo info = channelItem.settings();
                // Deduping through a LinkedHashSet keeps the first occurrence of each tag in
                // order: if removal leaves [news, news, kids], the stored tags become [news,
                // kids].
                ArrayList tagList = ListUtils.removeItem(info.getTags(), tag);
                LinkedHashSet tagSet = new LinkedHashSet();
                tagSet.addAll(tagList);
                info.setTags(ListUtils.distinctList(tagSet));

                Unit unit = Unit.INSTANCE;
                ChannelCache cache = TaskScheduler.provider;
                // Persistence goes through the cache's throttle instead of being written directly;
                // the tag index is then refreshed for the channel source before the caller's
                // callback runs.
                cache.persistThrottle.trigger();
                EpgRepository.refreshTags(TaskScheduler.channelSource);
                callback.execute();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
