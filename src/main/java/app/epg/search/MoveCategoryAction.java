/*
 * Runs one of four deferred actions picked by kind, with the five generic fields cast differently
 * for each. Kind 0 loads provider EPG for one channel index, 1 opens the time-shift dialog, 2
 * opens a category picker, and any other kind runs a VOD search. Every branch returns Unit.
 */
package app.epg.search;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import app.tasks2.ActionTask2;
import app.tasks2.DelayedProgressDialog;

import app.iptv.JsonDispatcher;
import app.iptv.ProviderTask;

import app.util2.MiscUtils;

import app.core.UiHelper;

import java.util.ArrayList;
import java.util.List;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;

import app.core2.NetworkUtils;
import app.core2.Timeout;

import app.settings.Settings2;

import app.ui.actions.VodFragment;
import app.ui.actions.LoadAndShow;

import app.folder.VodNode;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;

import app.lang.Lazy;
import kotlin.Unit;

import app.sequences.LazyIterable;
import app.collections.ListUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoveCategoryAction implements Function0 {
    public final int kind;
    public final Object ctx;
    public final Object name;
    public final Object group;
    public final Object source;
    public final Object extra;

    /**
     * Stores its second argument as name and its third as group.
     */
    public MoveCategoryAction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.ctx = obj;
        this.name = obj2;
        this.group = obj3;
        this.source = obj4;
        this.extra = obj5;
    }

    /**
     * Unlike the other constructor, this one stores its second argument as group and its String
     * third argument as name.
     */
    public MoveCategoryAction(Object obj, Object obj2, String str, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.ctx = obj;
        this.group = obj2;
        this.name = str;
        this.source = obj3;
        this.extra = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                EpgSession epgSession = (EpgSession) this.ctx;
                String str = (String) this.name;
                EpgListeners epgListeners = (EpgListeners) this.group;
                // For kind 0, ctx is the session, name is a label for the log, group is the
                // listeners, source is the index and extra is the EPG source.
                List<Channel2> list = ((EpgSession.EpgIndex) this.source).entries;
                EpgChannel epgChannel = (EpgChannel) this.extra;
                epgSession.keys.add("loading from provider api, " + str + "\u2026");
                Lazy lazy = NetworkUtils.sharedLogger;
                List<Integer> list3 = epgChannel.sourceIds;
                PlaylistStore.PlaylistEntry findItem;
                // A provider entry is looked up only when the source lists exactly one id. Null or
                // empty sourceIds or several ids skip provider loading and leave only the log line.
                if (list3 != null && list3.size() == 1) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    findItem = PlaylistStore.findItem(((Number) ListUtils.first(list3)).intValue(), true);
                } else {
                    findItem = null;
                }
                // With no matching playlist entry, only the log line above remains.
                if (findItem != null) {
                    int maxRetries = findItem.session.getMaxRetries();
                    // The parallel path needs maxRetries other than 1 and the parallel setting on.
                    // Channels are chunked in fives, so 12 become 5, 5 and 2. Each chunk goes
                    // through JsonDispatcher, with maxRetries as the parallelism.
                    if (maxRetries != 1 && Settings2.parallelLoading.getBoolean(true)) {
                        TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
                        ArrayList arrayListM = ListUtils.chunked(list, 5);
                        LazyIterable lazyIterable = new LazyIterable(arrayListM);
                        JsonDispatcher jsonDispatcher = new JsonDispatcher(epgListeners, findItem, epgChannel, epgSession);
                        taskScheduler.getClass();
                        TaskScheduler.mapParallel(lazyIterable, jsonDispatcher, maxRetries);
                    } else if (findItem.enabled) {
                        BaseProvider provider = findItem.session;
                        provider.onLoad(list, epgSession, new BatchCollector(epgSession, epgChannel));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                MiscUtils.showTimeShiftDialog((Activity) this.ctx, (Timeout) this.group, (String) this.name, (Function0) this.source, (Function2) this.extra);
                return Unit.INSTANCE;
            case 2:
                Activity activity = (Activity) this.ctx;
                ActionTask2 actionTask2 = (ActionTask2) this.name;
                Channel channel = (Channel) this.group;
                Lazy lazy2 = (Lazy) this.source;
                Object closure = this.extra;
                // The picker's result is handled by a ProviderTask built from the channel, task,
                // activity, lazy value and closure.
                UiHelper.showCategoryPicker(activity, actionTask2, new ProviderTask(channel, actionTask2, activity, lazy2, (Function0) closure, 1));
                return Unit.INSTANCE;
            default:
                VodFragment vodFragment = (VodFragment) this.ctx;
                VodNode vodNode = (VodNode) this.group;
                String query = (String) this.name;
                String searchUrl = (String) this.source;
                VodNode vodNode2 = (VodNode) this.extra;
                DelayedProgressDialog delayedProgressDialog = new DelayedProgressDialog(vodFragment.getOwnerActivity());
                // Old children are cleared before loading, so the node shows only the search
                // results.
                vodNode.children.clear();
                vodNode.sourceUrl = query;
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.sorter.getClass();
                CategoryManager.loadChildren(Uri.parse(searchUrl).buildUpon().appendQueryParameter("search", query).toString(), vodNode);
                vodNode.kind = GroupType.SearchGroup;
                Lazy lazy3 = NetworkUtils.sharedLogger;
                // The delay is -1, so the post branch runs and the shown result is queued on the
                // handler at once.
                long delay = -1L;
                LoadAndShow loadAndShow = new LoadAndShow(delayedProgressDialog, vodFragment, vodNode, vodNode2);
                if (delay <= 0) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(loadAndShow);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(loadAndShow, delay);
                }
                return Unit.INSTANCE;
        }
    }
}
