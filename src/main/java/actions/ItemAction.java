/*
 * Packs the arguments of one of several deferred actions into shared Object fields and, when
 * invoked, picks the behaviour by index. Index 0 builds a playlist entry from provider
 * credentials, stores it and may schedule a refresh of it. Index 4 runs a stored closing action,
 * and index 5 runs a devices menu's refresh callback. Any other index searches channels and posts
 * either a nothing-found menu or a filter task to a Handler. Each constructor fixes the index, and
 * invoke casts the fields back to the types that constructor stored, so a field holds something
 * different in each mode.
 */
package actions;

import android.app.Activity;
import android.os.Handler;

import appnovatica.tv.R;

import app.channels.CategoryManager;
import app.channels.ChannelInfo;
import app.channels.RefreshTasks;
import app.channels.TaskScheduler;
import app.collections.ListUtils;
import app.core.SourceMap;
import app.core2.NetworkUtils;
import app.folder.CachedContentSource;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import kotlin.Unit;
import app.model2.Channel2;
import app.playback.PlaylistStore;
import app.playback.Provider;
import app.settings.Settings2;
import app.tasks2.DispatchTask2;
import app.ui.actions.ChannelFilterTask;
import app.ui.actions.ChannelNameComparator;
import app.ui.actions.ShowMenuRunnable;

import com.google.android.gms.internal.play_billing.z5_2;

import java.util.List;

public final class ItemAction implements Function0 {
    /**
     * Read each constructor to see what a field carries here: onResult holds the url in index 0,
     * the channel in index 1, and the action or menu in indexes 4 and 5.
     */
    public final Object onResult;
    public final Object firstComponent;
    public final Object openMenu;
    public final int index;
    public final String errorMsg;
    public final Object token;
    public final Object callback;
    public final Object displayErr;

    /**
     * Index 0: the strings and provider are only stored here, and the playlist entry is built when
     * invoke runs, so nothing reaches PlaylistStore until then.
     */
    public ItemAction(String query, String type, Provider prov, String url, String login, String password,
            String loginToken) {
        index = 0;
        errorMsg = query;
        firstComponent = type;
        token = prov;
        onResult = url;
        openMenu = login;
        callback = password;
        displayErr = loginToken;
    }

    /**
     * Index 4: the cancel of the new-tag input; the tag sheet's own closing action runs, as when
     * the sheet itself is closed.
     */
    public ItemAction(int index, Object onClose) {
        // onClose must be a Function0 for index 4 and an AccountDevicesMenu for index 5, because
        // invoke casts onResult to that type.
        this.index = index;
        errorMsg = null;
        firstComponent = null;
        token = null;
        onResult = onClose;
        openMenu = null;
        callback = null;
        displayErr = null;
    }

    /** Index 5: a device was removed from the account; the devices menu refreshes itself. */
    public ItemAction(AccountDevicesMenu menu) {
        this(5, menu);
    }

    public ItemAction(String query, Activity activity, Channel2 chan, Function0 err, Callback group,
            Callback function, ChannelInfo topC) {
        // Index 1 falls to the default branch of invoke, where query is the channel search text.
        index = 1;
        errorMsg = query;
        firstComponent = activity;
        onResult = chan;
        openMenu = err;
        callback = group;
        displayErr = function;
        token = topC;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 4: {
                ((Function0) onResult).invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                // refreshCallback may be unset, so a null is skipped instead of invoked.
                Function0 refresh = ((AccountDevicesMenu) onResult).refreshCallback;
                if (refresh != null) {
                    refresh.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                String type = (String) firstComponent;
                Provider prov = (Provider) token;
                String url = (String) onResult;
                String login = (String) openMenu;
                String password = (String) callback;
                String loginToken = (String) displayErr;
                // A null type falls back to prov.getDisplayName(), so the entry always gets a
                // non-type string only when one was given.
                PlaylistStore.PlaylistEntry item = new PlaylistStore.PlaylistEntry(errorMsg,
                        type == null ? prov.getDisplayName() : type, prov);
                item.url = url;
                item.login = login;
                item.password = password;
                item.token = loginToken;
                // The entry is marked enabled before it is stored.
                item.enabled = true;
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // initItem is applied to the entry before updateItem passes it, together with the
                // current Settings2, to the store.
                PlaylistStore.initItem(item);
                playlistStore.updateItem(item, Settings2.Companion.get());
                TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
                // A CachedContentSource for the new entry is scheduled with the sorter only when
                // runRefreshTask$default returns true; otherwise the entry is just stored.
                if (RefreshTasks.runRefreshTask$default(TaskScheduler.channelSource, null, item, 2)) {
                    CategoryManager sorter = TaskScheduler.sorter;
                    CachedContentSource source = new CachedContentSource(item, true);
                    TaskScheduler.scheduleDefault(taskScheduler, new DispatchTask2(sorter, 8, source));
                }
                return Unit.INSTANCE;
            }
            default: {
                Activity activity = (Activity) firstComponent;
                Channel2 chan = (Channel2) onResult;
                Function0 err = (Function0) openMenu;
                Callback group = (Callback) callback;
                Callback function = (Callback) displayErr;
                ChannelInfo topC = (ChannelInfo) token;
                // delay is fixed at -1, so delayMs is -1 in both branches below and the immediate
                // post path is taken.
                Number delay = -1;
                // The channels found for errorMsg are sorted with ChannelNameComparator before the
                // empty check, so the filter task receives them in that order.
                List filtered = ListUtils.sortedWith(SourceMap.findChannels(activity, errorMsg),
                        new ChannelNameComparator<>());
                if (filtered.isEmpty()) {
                    z5_2.m(R.string.error_search_nothing_found, activity, null);
                    long delayMs = delay.longValue();
                    // With nothing found, a ShowMenuRunnable for the channel and the same
                    // callbacks is posted instead of a filter task.
                    ShowMenuRunnable showMenu = new ShowMenuRunnable(chan, activity, err, group, function);
                    if (delayMs <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(showMenu);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(showMenu, delayMs);
                    }
                } else {
                    long delayMs = delay.longValue();
                    // topC, the channel and the sorted list go to ChannelFilterTask together with
                    // the activity and callbacks.
                    ChannelFilterTask filterTask = new ChannelFilterTask(topC, chan, filtered, activity, err, group,
                            function);
                    if (delayMs <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(filterTask);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(filterTask, delayMs);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
