/*
 * Handles a click on one ActivityHost entry. A click that comes within two seconds of that entry's
 * last long press is ignored; ChannelLongClickListener writes the timestamp this guard reads, so
 * the key release after a long press does not also count as a click. A click that passes the guard
 * makes its target the current one, raises that target's usage count and saves all counts as
 * "key:count" text. It then checks premium access and either runs the target's handlers or starts
 * playback of the fallback channel. The target's clickHandler decides whether the owner's dialog
 * is dismissed or kept open with its grid redrawn.
 */
package app.tasks2;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.playstate.ConfigLoader;
import app.core2.NetworkUtils;
import app.channels.TaskScheduler;
import app.grid.GridPresenter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.ui.Bread;
import app.display.PlaybackState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.core.UiHelper;

/**
 * Click listener for the entries of an {@link ActivityHost}
 */
public final class ChannelClickListener2 implements View.OnClickListener {
    public final ActivityHost.Entry entry;
    public final ActivityHost.Target channel;
    /**
     * When true, the click needs an active trial and is also subject to the VOD startup guard.
     */
    public final boolean requiresPremium;
    public final ActivityHost owner;
    /**
     * Used only when the target is null, and then played directly.
     */
    public final Channel2 fallbackChannel;

    public ChannelClickListener2(ActivityHost.Entry button, ActivityHost.Target channel, boolean requiresPremium, ActivityHost owner, Channel2 channel2) {
        this.entry = button;
        this.channel = channel;
        this.requiresPremium = requiresPremium;
        this.owner = owner;
        this.fallbackChannel = channel2;
    }

    @Override public final void onClick(View view) {
        PlaybackState state = owner.state;

        Lazy sharedLogger5 = NetworkUtils.sharedLogger;
        // Both times use the same clock plus the lastErrorTime offset as the long-click stamp. For
        // example, with a long press at T, a click at T+1500 gives T+2000 < T+1500, which is
        // false, so it is ignored; a click at T+2500 passes.
        if (entry.lastLongClickTime + 2000 < (System.currentTimeMillis() + NetworkUtils.lastErrorTime)) {
            // Guard: reduce click spam etc
            ActivityHost.Target tempChannel = ActivityHost.current;
            ActivityHost.Target newCurrent;

            // An entry without a target is counted and recorded as the LAST_CHANNEL target.
            if (channel == null) {
                newCurrent = ActivityHost.Target.LAST_CHANNEL;
            }
            else {
                newCurrent = channel;
            }
            ActivityHost.current = newCurrent;
            LinkedHashMap counters = ActivityHost.Counters.snapshot();
            // The increment is made on a separate LinkedHashMap, so the snapshot's insertion order
            // is kept when the entries are listed.
            LinkedHashMap counts = new LinkedHashMap<>(counters);
            Integer previous = (Integer)counts.get(newCurrent.key);
            int count;
            if (previous != null) {
                count = previous;
            }
            else {
                count = 0;
            }
            // A key not yet counted starts at 1, and a stored count of 3 becomes 4.
            counts.put(newCurrent.key, count + 1);
            TaskScheduler.INSTANCE.getClass();
            ConfigLoader store = TaskScheduler.configStore;
            int size = counts.size();
            ArrayList list = new ArrayList<>(size);
            // Builds one "key:count" string per entry in insertion order, for example "a:2" and
            // "b:1".
            for (Map.Entry pair : (Set<Map.Entry>) counts.entrySet()) {
                Object key = pair.getKey();
                Object value = pair.getValue();
                list.add(key + ":" + value);
            }
            String countersText = ia.q_2.a0(list, ",", null, null, null, 62);
            store.getClass();
            // The counts are saved before the premium check, so a click that is then refused still
            // increases the target's count.
            ConfigLoader.putGlobalString("125", countersText);
            boolean avail;
            if (requiresPremium) {
                // Paywalled: check is user paid
                BaseApplication d2 = BaseApplication.instance;
                avail = BaseApplication.AppAccess.get().isTrialActive();
            }
            else {
                avail = true;
            }
            // When access is refused, only the toast is shown: no handler runs and the dialog
            // stays open.
            if (!avail) {
                // Show popup about subscription and quit
                boolean initialized = UiHelper.initialized;
                UiHelper.showToast(state.activity, BaseApplication.AppAccess.get().getString(R.string.feature_requires_premium), null);
                return;
            }
            else {
                // With the startup guard on, premium clicks are dropped once the activity's
                // startup task reports more than 3000 ms elapsed.
                if (requiresPremium) {
                    TaskScheduler.INSTANCE.getClass();
                    if (TaskScheduler.vodStartupGuard) {
                        if (state.activity.startupTask.elapsed > 3000L) {
                            return;
                        }
                    }
                }
                boolean refreshCategories;
                if (channel != null) {
                    // True means the dialog stays open and the grid is redrawn afterwards. False,
                    // or a null target, dismisses the owner's dialog before any action runs.
                    refreshCategories = channel.clickHandler.invoke(state).booleanValue();
                }
                else {
                    refreshCategories = false;
                }
                if (!refreshCategories) {
                    Dialog b = owner.dialog;
                    if (b == null) {
                        b = null;
                    }
                    b.dismiss();
                }
                if (channel != null) {
                    // Both callbacks are optional and run in this order: clickAction with the
                    // state first, then hostAction with the state and the owner.
                    Function1 cb = channel.clickAction;
                    if (cb != null) {
                        cb.invoke(state);
                    }
                    Function2 cb2 = channel.hostAction;
                    if (cb2 != null) {
                        cb2.invoke(state, owner);
                    }
                }
                else {
                    Channel2 fallbackTarget = fallbackChannel;
                    if (fallbackTarget != null) {
                        PlayerActivity activity = state.activity;
                        // The breadcrumb category prefers the title of the current PLAYLISTS
                        // value, then the fallback channel's own category title, and otherwise
                        // null. It is paired with the channel id.
                        Channel value = (Channel)ActionDialog.PLAYLISTS.getValue();
                        String category;
                        if (value != null) {
                            category = value.title;
                        }
                        else {
                            Channel parent = fallbackTarget.category;
                            if (parent != null) {
                                category = parent.title;
                            }
                            else {
                                category = null;
                            }
                        }
                        String fallbackGroup = fallbackTarget.id;
                        PlayerActivity.startPlayback(activity, 0, null, fallbackTarget, new Bread(category, fallbackGroup), 0, 0L, false, 112);
                    }
                }
                if (refreshCategories) {
                    GridPresenter adapter = owner.grid;
                    adapter.getClass();
                    Lazy sharedLogger = NetworkUtils.sharedLogger;
                    System.currentTimeMillis();
                    // The whole adapter is notified and the recycler invalidated, so every entry
                    // redraws with the state the handlers just changed.
                    RecyclerView recycler = adapter.recyclerView;
                    RecyclerView.Adapter listAdapter = recycler.getAdapter();
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                    recycler.invalidate();
                }
            }
        }
    }
}
