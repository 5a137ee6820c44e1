/*
 * Runs one of many deferred UI actions when b() is called. The task value picks the action, which
 * reads its inputs from the first, second and third slots filled by the creator. Most branches
 * open a dialog, change a setting or post work to the main handler, and every branch returns
 * kotlin.Unit. Branch 13 asks the server for a provider setup, turns the JSON reply into a
 * PlaylistEntry, and posts two UI steps on the main handler.
 */
package app.tasks2;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ui.actions.DialogRunnable;
import app.ui.actions.EpgProviderMenu;
import actions.ItemAction;
import app.ui.actions.ProvidersDialog;
import app.ui.actions.RefreshAction;
import app.ui.actions.SafeRunnable;
import app.ui.actions.VodFragment;
import appnovatica.tv.R;
import app.backup.BackupMenu;
import app.channels.Closeables;
import cloud.CloudRequests;
import cloud.ServerConfig;
import concurrent.Background;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.epg.search.EpgChannelHolder;
import pf.SearchAction;
import app.http.HttpFetcher;
import app.media.ExoPlaybackEngine;
import app.media.LoadSourceRunnable;
import app.model2.Channel2;
import app.ui.LauncherPanel;
import app.ui.PipController;
import app.display.PlaybackState;
import app.settings.ActionConfig;
import app.settings.ActionMenu;
import app.settings.UserVodSourcesMenu;
import app.settings.MenuState;
import app.settings.Settings2;
import app.settings.StringPair;
import studio.daldefen.ottnavigator.BaseApplication;
import app.tasks2.ActionTask2;
import tasks.BackupTask;
import tasks.ProviderUnlockTask;
import text.TextCodes;
import app.playback.Provider;
import tv.ProviderRegistry;
import app.core.DelayedCallback;
import ui.Device;
import ui.EditGate;
import ui.EntryUrls;
import ui.Tokens;
import app.core.UiHelper;
import app.units.UnitLabels;
import app.channels.ParentalLock;
import util.PinCheck;
import util.SuccessCallback;
import app.folder.VodNode;

/**
 * Deferred actions selected by {@link #task}; the three slots hold the values each action captured.
 */
public final class MultiActionTask implements ua.a_2 {
    public final int task;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order here is (i, obj, obj2, str): str goes to first, obj to second and obj2 to
     * third.
     */
    public MultiActionTask(int i, Object obj, Object obj2, String str) {
        this.task = i;
        this.first = str;
        this.second = obj;
        this.third = obj2;
    }

    /**
     * Argument order here is (obj, obj2, obj3, i): obj goes to second, obj2 to first and obj3 to
     * third. Callers must match this mapping to the casts in the chosen branch.
     */
    public MultiActionTask(Object obj, Object obj2, Object obj3, int i) {
        this.task = i;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
    }

    @Override
    public final Object b() {
        // The label table is read once and passed to every Closeables.hiddenString lookup below.
        String[] labels = UnitLabels.labels;
        switch (this.task) {
            // Stores the new query on the dialog's views and writes the text held by the captured
            // DialogViews into the query field. It then searches with a one-element list holding
            // the query.
            case 0:
                {
                    SearchDialog searchDialog = (SearchDialog) this.second;
                    String str = (String) this.first;
                    SearchDialog.DialogViews dialogViews = (SearchDialog.DialogViews) this.third;
                    SearchDialog.DialogViews dialogViews2 = searchDialog.views;
                    dialogViews2.queryText = str;
                    dialogViews2.queryField.setText(dialogViews.queryText);
                    searchDialog.search(Collections.singletonList(str), false);
                    return kotlin.Unit.INSTANCE;
                }
            // Asks for a new category name with a TextInputDialog titled by channel_move_new_cat.
            // The stored action goes in as DelayedCallback kind 0 and the callback as
            // SelectCallback kind 5.
            case 1:
                {
                    Activity activity = (Activity) this.second;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.first;
                    app.functions.Callback callback = (app.functions.Callback) this.third;
                    String string = BaseApplication.AppAccess.get().getString(R.string.channel_move_new_cat);
                    new TextInputDialog(string, false, null, 14).showDialog(activity, new DelayedCallback(action, 0), new SelectCallback(5, callback));
                    return kotlin.Unit.INSTANCE;
                }
            // Passes first, second and the ResultAction to Background.execute as BackgroundAction
            // kind 3.
            case 2:
                {
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    ResultAction resultAction = (ResultAction) this.third;
                    Background.execute(new BackgroundAction(str, str2, resultAction, 3));
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    MenuState menuState = (MenuState) this.second;
                    ActionConfig actionConfig = (ActionConfig) this.first;
                    ActionConfig actionConfig2 = (ActionConfig) this.third;
                    Activity activity = menuState.activity;
                    Closeables.hiddenString(25245817765888L, labels);
                    // A dispatcher set on ActionMenu.dialogs takes priority and gets the menu's
                    // activity. Without one, the premium state is refreshed first and the menu is
                    // then filled with defaults from the two configs.
                    MenuAction actionDispatcher = ActionMenu.dialogs;
                    if (actionDispatcher != null) {
                        actionDispatcher.invoke(activity);
                    } else {
                        BaseApplication.AppAccess.get().premiumManager.refresh();
                        ActionMenu.populateItemsWithDefaults(menuState, actionConfig, actionConfig2, null, 8);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    // Removes the chosen pair, stores a value built from the remaining list and
                    // ';' in the userVodSources setting, then repopulates the menu. If the pair is
                    // not in the list, remove leaves the list as it was and the same entries are
                    // written back.
                    ArrayList list = (ArrayList) this.second;
                    StringPair stringPair = (StringPair) this.first;
                    MenuState menuState = (MenuState) this.third;
                    list.remove(stringPair);
                    Settings2.put(Settings2.store, Settings2.userVodSources, ba.v_2.Q(ia.q_2.a0(list, ";", null, null, null, 62)));
                    UserVodSourcesMenu.populate(menuState);
                    return kotlin.Unit.INSTANCE;
                }
            // In backup mode, str is sent as the single request parameter of a cloud call whose
            // success and failure handlers both wrap the BackupTask. Otherwise str is fetched with
            // HttpFetcher, and the content finishes the menu along with the progress dialog.
            case 5:
                {
                    BackupMenu backupMenu = (BackupMenu) this.second;
                    String str = (String) this.first;
                    DelayedProgressDialog delayedProgressDialog = (DelayedProgressDialog) this.third;
                    if (backupMenu.isBackup) {
                        new CloudRequests();
                        BackupTask backupTask = new BackupTask(backupMenu, str, delayedProgressDialog, 4);
                        Closeables.hiddenString(138263587192832L, labels);
                        Closeables.hiddenString(138285062029312L, labels);
                        String url = Closeables.hiddenString(138297946931200L, labels);
                        Map params = Collections.singletonMap(Closeables.hiddenString(138349486538752L, labels), str);
                        CloudRequests.execute(new i7.c_2(null, url, false, params), new SuccessCallback(1, backupTask), new FailureAction(9, backupTask));
                    } else {
                        // In this branch isBackup is false, so the fetch always runs.
                        String content = !backupMenu.isBackup ? HttpFetcher.fetch(str, null, null, 62) : null;
                        backupMenu.finishWithResult(backupMenu.activity, null, content, delayedProgressDialog);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    // Saves the chosen entry's key as the pipPlaceSetting value, updates the
                    // layout, then shows the place menu again with the same entry.
                    Map.Entry entry = (Map.Entry) this.second;
                    PipController selectorPanel = (PipController) this.first;
                    PlayerAction menuEntry = (PlayerAction) this.third;
                    Settings2.put(Settings2.store, Settings2.pipPlaceSetting, entry.getKey());
                    selectorPanel.updateLayout();
                    selectorPanel.showPlaceMenu(menuEntry);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    ExoPlaybackEngine exoPlaybackEngine = (ExoPlaybackEngine) this.second;
                    String str = (String) this.first;
                    d5.e1_2 player = (d5.e1_2) this.third;
                    PlaybackState playbackState = exoPlaybackEngine.state;
                    String url = exoPlaybackEngine.url;
                    kotlin.Unit result;
                    // Without a current url, nothing is loaded or posted.
                    if (url == null) {
                        result = kotlin.Unit.INSTANCE;
                    } else {
                        // The delay is -1, and because -1 <= 0 the LoadSourceRunnable is posted at
                        // once rather than through postDelayed.
                        long delay = Integer.valueOf(-1).longValue();
                        LoadSourceRunnable loadSourceRunnable = new LoadSourceRunnable(exoPlaybackEngine, url, str, player);
                        if (delay <= 0L) {
                            ((Handler) NetworkUtils.mainHandler.getValue()).post(loadSourceRunnable);
                        } else {
                            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(loadSourceRunnable, delay);
                        }
                        result = kotlin.Unit.INSTANCE;
                    }
                    return result;
                }
            case 8:
                {
                    String str = (String) this.first;
                    List list = (List) this.second;
                    Activity activity = (Activity) this.third;
                    // Passes the activity, the string and the list to the launcher's
                    // toggleSelection.
                    LauncherPanel.LauncherHelpers.toggleSelection(activity, str, list);
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    Activity activity = (Activity) this.second;
                    app.functions.Callback callback = (app.functions.Callback) this.first;
                    Channel2 channel2 = (Channel2) this.third;
                    // The edit gate runs at once unless edit protection is on, isTrialActive is
                    // true and lock 2 is locked. Only in that case is the editing_is_restricted
                    // toast shown, and the gate is deferred to UnlockAction kind 3 after an unlock
                    // request. With protection off, for example, editGate.b() runs straight away.
                    EditGate editGate = new EditGate(callback, channel2, 1);
                    if (Settings2.protectEditing.get(true)) {
                        if (BaseApplication.AppAccess.get().isTrialActive()) {
                            if (ParentalLock.isLocked(2)) {
                                UiHelper.showToast(activity,
                                        BaseApplication.AppAccess.get().getString(R.string.editing_is_restricted), null);
                                ParentalLock.requestUnlock(activity, 2, true, new UnlockAction(editGate, 3));
                            } else {
                                editGate.b();
                            }
                        } else {
                            editGate.b();
                        }
                    } else {
                        editGate.b();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    EpgProviderMenu epgProviderMenu = (EpgProviderMenu) this.second;
                    EpgChannelHolder.EntryKey entryKey = (EpgChannelHolder.EntryKey) this.first;
                    EpgChannelHolder.EpgEntry epgEntry = (EpgChannelHolder.EpgEntry) this.third;
                    // Saves the mapping through the EPG channel's settings editor with a
                    // ParserCallback that carries the entry and key. It then passes the
                    // map_channel_to_epg_after string and the activity to a helper.
                    epgProviderMenu.providerRepo.channel.settings().edit(new ParserCallback(epgEntry, 11, entryKey));
                    Activity activity = epgProviderMenu.activity;
                    com.google.android.gms.internal.play_billing.z5_2.m(R.string.map_channel_to_epg_after,
                            activity, null);
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    ProviderRegistry.PlaylistEntry playlistEntry = (ProviderRegistry.PlaylistEntry) this.second;
                    Activity activity = (Activity) this.first;
                    ProvidersDialog providersDialog = (ProvidersDialog) this.third;
                    // Opens ApplyProviderDialog for the chosen playlist entry with RefreshAction
                    // kind 0 bound to the providers dialog.
                    RefreshAction refreshAction = new RefreshAction(providersDialog, 0);
                    new ApplyProviderDialog(playlistEntry, null, refreshAction, 6).show(activity);
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    Activity activity = (Activity) this.second;
                    Provider provider = (Provider) this.first;
                    ProvidersDialog providersDialog2 = (ProvidersDialog) this.third;
                    // Prompts for a PIN in a TextInputDialog. Its result goes to ResultAction kind
                    // 7, which holds the PinCheck for this provider and the ProviderUnlockTask
                    // built with the providers dialog.
                    PinCheck pinCheck = new PinCheck(activity, provider);
                    ProviderUnlockTask unlockTask = new ProviderUnlockTask(provider, activity, providersDialog2, 7);
                    new TextInputDialog("PIN", true, null, 4).showDialog(activity, null, new ResultAction(pinCheck, 7, unlockTask));
                    return kotlin.Unit.INSTANCE;
                }
            case 13:
                {
                    LoadingDialog loadingDialog = (LoadingDialog) this.second;
                    Activity activity = (Activity) this.first;
                    ProvidersDialog providersDialog = (ProvidersDialog) this.third;
                    // The request URL is built from ServerConfig.baseUrl, two fixed path segments
                    // and one query parameter that carries the encoded device id.
                    UrlBuilder urlBuilder = UrlBuilder.Companion.create(6, (String) ServerConfig.baseUrl.getValue(), null);
                    String segment = Closeables.hiddenString(139964394242048L, labels);
                    Uri.Builder builder = urlBuilder.builder;
                    builder.appendPath(segment);
                    builder.appendPath(Closeables.hiddenString(139998753980416L, labels));
                    String paramName = Closeables.hiddenString(140050293587968L, labels);
                    String deviceId = Device.getId();
                    Closeables.hiddenString(140080358359040L, labels);
                    // The loop walks a single-entry map, so exactly one query parameter is added.
                    for (Map.Entry entry : Collections.singletonMap(paramName, Tokens.encode(deviceId)).entrySet()) {
                        urlBuilder.addQuery((String) entry.getKey(), (String) entry.getValue());
                    }
                    String uri = builder.toString();
                    app.lang.Pair[] headers = new app.lang.Pair[2];
                    String headerName = Closeables.hiddenString(139899969732608L, labels);
                    String headerValue = HttpFetcher.userAgent(HttpFetcher.INSTANCE, 3);
                    headers[0] = new app.lang.Pair<>(headerName, headerValue);
                    String clientName = Closeables.hiddenString(139947214372864L, labels);
                    int versionCode = Device.getVersionCode();
                    // The second header joins versionCode, the install id and a seconds count with
                    // '/'. The seconds count is the network-adjusted current time in seconds minus
                    // a fixed constant. A 1 or 0 for the trial state is appended with no
                    // separator, so version 120 with an active trial gives 120/<id>/<seconds>1.
                    String clientValue = versionCode + "/" + app.core.InstallId.value() + "/"
                            + ((int) ((System.currentTimeMillis() + NetworkUtils.timeOffset) / 1000) - 1691248626)
                            + (BaseApplication.AppAccess.get().isTrialActive() ? 1 : 0);
                    headers[1] = new app.lang.Pair<>(clientName, clientValue);
                    String response = HttpFetcher.fetch(uri, ia.z_2.L(headers), null, 60);
                    // A null response, a reply without the required key, or a missing or unknown
                    // provider type each leave playlistEntry null, and then nothing is posted.
                    ProviderRegistry.PlaylistEntry playlistEntry;
                    if (response != null) {
                        Map map = JsonReaders.parseObject(response);
                        if (!map.containsKey(Closeables.hiddenString(140140487901184L, labels))) {
                            map = null;
                        }
                        if (map != null) {
                            // The value under the second key is itself a JSON string, so it is
                            // parsed again to get the provider fields.
                            Map data = JsonReaders.parseObject((String) map.get(Closeables.hiddenString(140161962737664L, labels)));
                            String providerType = (String) data.get(Closeables.hiddenString(140183437574144L, labels));
                            Provider provider;
                            if (providerType != null) {
                                // The type is matched by hashCode first and confirmed with equals,
                                // so a string that only shares a hash still yields no provider.
                                int hashCode = providerType.hashCode();
                                if (hashCode != -1897372532) {
                                    if (hashCode != 3819) {
                                        if (hashCode != 107855) {
                                            if (hashCode == 1879474642 && providerType.equals(Closeables.hiddenString(140239272148992L, labels))) {
                                                provider = ProviderRegistry.find(TextCodes.of(26));
                                            } else {
                                                provider = null;
                                            }
                                        } else if (providerType.equals(Closeables.hiddenString(140290811756544L, labels))) {
                                            provider = ProviderRegistry.find(Closeables.hiddenString(140363826200576L, labels));
                                        } else {
                                            provider = null;
                                        }
                                    } else if (providerType.equals(Closeables.hiddenString(140277926854656L, labels))) {
                                        provider = ProviderRegistry.find(Closeables.hiddenString(140307991625728L, labels));
                                    } else {
                                        provider = null;
                                    }
                                } else if (providerType.equals(Closeables.hiddenString(140204912410624L, labels))) {
                                    provider = ProviderRegistry.find(Closeables.hiddenString(140325171494912L, labels));
                                } else {
                                    provider = null;
                                }
                            } else {
                                provider = null;
                            }
                            if (provider != null) {
                                String id = provider.id;
                                String title = provider.getDisplayName();
                                playlistEntry = new ProviderRegistry.PlaylistEntry(id, title, provider);
                                playlistEntry.login = (String) data.get(Closeables.hiddenString(140484085284864L, labels));
                                playlistEntry.password = (String) data.get(Closeables.hiddenString(140501265154048L, labels));
                                playlistEntry.server = (String) data.get(Closeables.hiddenString(140527034957824L, labels));
                                playlistEntry.token = (String) data.get(Closeables.hiddenString(140548509794304L, labels));
                                // The url is resolved through EntryUrls from the entry and one
                                // payload field rather than copied as is.
                                playlistEntry.url = EntryUrls.resolve(playlistEntry, null, (String) data.get(Closeables.hiddenString(140565689663488L, labels)), 10);
                                // One fixed attribute pair is added only when b4.b_2.e returns
                                // true for a payload field and a fixed string.
                                if (b4.b_2.e(data.get(Closeables.hiddenString(140587164499968L, labels)), Closeables.hiddenString(140617229271040L, labels))) {
                                    String extraKey = Closeables.hiddenString(140625819205632L, labels);
                                    String extraValue = Closeables.hiddenString(140647294042112L, labels);
                                    playlistEntry.attributes.put(extraKey, extraValue);
                                }
                                playlistEntry.autoConfigured = true;
                            } else {
                                // A missing or unmatched provider type reaches this toast too, and
                                // the toast is shown with no activity.
                                String string = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
                                Closeables.hiddenString(140419660775424L, labels);
                                UiHelper.showToast(null, string, null);
                                playlistEntry = null;
                            }
                        } else {
                            playlistEntry = null;
                        }
                    } else {
                        playlistEntry = null;
                    }
                    if (playlistEntry != null) {
                        // With delay -1, the SafeRunnable for the loading dialog is posted at
                        // once. The DialogRunnable gets 1 * 1000 = 1000 ms and goes through
                        // postDelayed, so it runs at least a second later.
                        long delay = Integer.valueOf(-1).longValue();
                        SafeRunnable safeRunnable = new SafeRunnable(loadingDialog);
                        if (delay <= 0L) {
                            ((Handler) NetworkUtils.mainHandler.getValue()).post(safeRunnable);
                        } else {
                            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(safeRunnable, delay);
                        }
                        long delay2 = (long) (Integer.valueOf(1).doubleValue() * 1000L);
                        DialogRunnable dialogRunnable = new DialogRunnable(playlistEntry, activity, providersDialog);
                        if (delay2 <= 0L) {
                            ((Handler) NetworkUtils.mainHandler.getValue()).post(dialogRunnable);
                        } else {
                            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(dialogRunnable, delay2);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Shows the group items on the VodFragment, passing first and third as the two
            // VodNodes.
            case 14:
                ((VodFragment) this.second).showGroupItems((VodNode) this.first, (VodNode) this.third);
                return kotlin.Unit.INSTANCE;
            default:
                {
                    Activity activity = (Activity) this.second;
                    ActionTask2 itemListDialog = (ActionTask2) this.first;
                    SearchAction folderItem = (SearchAction) this.third;
                    String string = BaseApplication.AppAccess.get().getString(R.string.add_new_item);
                    // The new item name goes to ItemAction kind 4; the tag action then adds it to
                    // the captured folder item.
                    new TextInputDialog(string, false, null, 14).showDialog(activity, new ItemAction(4, itemListDialog), folderItem);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
