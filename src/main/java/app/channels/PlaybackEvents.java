/*
 * Keeps a static list of playback listeners and fans each playback event out to them by scheduling
 * one task per listener on TaskScheduler.INSTANCE. Several entry points take either a Callback or
 * any Kotlin one-argument function, and all of them funnel into dispatchToListeners. Before
 * notifying listeners, notifyPlayStart may rewrite the repository's recent-channel id list,
 * persist it under global key "119" and report the watch. notifyPosition reports the show's
 * position and then schedules a show-time task for each listener. Listener gives empty defaults,
 * so an implementor overrides only the events it needs.
 */
package app.channels;

import android.app.Activity;

import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaybackTarget;
import app.settings.Settings2;
import app.playstate.ConfigLoader;
import app.tasks.DispatchTask;
import app.tasks.PlaybackActionTask;
import app.tasks.ShowTimeTask;
import app.tasks2.ActionTask6;
import app.tasks2.DispatchTask2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaybackEvents {
    /**
     * A CopyOnWriteArrayList lets the dispatch loops iterate while other threads add listeners.
     * Each loop sees a snapshot, so a listener added mid-loop is first notified on the next event.
     */
    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(Listener listener) {
        // There is no duplicate check, so a listener added twice is notified twice for every
        // event.
        listeners.add(listener);
    }

    /**
     * Each listener gets its own scheduled task, so one slow or failing listener does not block
     * the others.
     */
    // dispatchToListeners under the name that the session restore calls.
    public static void runOnListeners(app.functions.Callback action) {
        dispatchToListeners(action);
    }

    // dispatchToListeners under the name that the start-up check calls.
    public static void post(app.functions.Callback action) {
        dispatchToListeners(action);
    }

    // dispatchToListeners under the names that other parts of the app call; any one-argument
    // function is taken.
    public static void runOnListeners(kotlin.jvm.functions.Function1 action) {
        dispatchToListeners(asCallback(action));
    }

    public static void dispatch(kotlin.jvm.functions.Function1 action) {
        dispatchToListeners(asCallback(action));
    }

    public static void notifyListeners(kotlin.jvm.functions.Function1 action) {
        dispatchToListeners(asCallback(action));
    }

    public static app.functions.Callback asCallback(kotlin.jvm.functions.Function1 action) {
        // A Callback is returned as it is, without wrapping. Any other function is adapted by a
        // lambda that invokes it with the listener.
        if (action instanceof app.functions.Callback) {
            return (app.functions.Callback) action;
        }
        return listener -> action.invoke(listener);
    }

    public static void dispatchToListeners(app.functions.Callback action) {
        for (Listener listener : listeners) {
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new ActionTask6(action, 14, listener));
        }
    }

    public static void notifyPosition(Channel2 channel2, Show show, Long l) {
        // Nothing at all is reported or scheduled for a null show. When a show is present, l must
        // be non-null or the unboxing below throws. The position goes from milliseconds to whole
        // seconds: 90500 ms is reported as 90.
        if (show != null) {
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new DispatchTask(show, 13, l));
            ChannelUtils.reportEvent(null, show.toProgramme(), null, (int) (l.longValue() / 1000L), 5);
        }
        if (show != null) {
            for (Listener listener : listeners) {
                TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new ShowTimeTask(listener, channel2, show, l));
            }
        }
    }

    public static void notifyPlayStart(Channel2 channel2, Channel channel, Show show) {
        EpgRepository repository = TaskScheduler.channelSource;
        // z says whether the channel may be recorded as recent. A restricted channel is recorded
        // only when Settings2.isAdultAllowed() is true.
        boolean z = true;

        // move the channel to the front of the recent list
        if (!b4.b_2.e(ia.q_2.V(repository.favoriteIds), channel2.id)) {
            if (channel2.isRestricted()) {
                if (!Settings2.isAdultAllowed()) {
                    z = false;
                }
            }
            if (z) {
                Iterable favoriteIds = repository.favoriteIds;
                ArrayList arrayList = new ArrayList<>();
                for (Object obj : favoriteIds) {
                    // Any earlier copies of the id are filtered out first, so after the insert at
                    // index 0 the id appears in the list exactly once.
                    if (!b4.b_2.e((String) obj, channel2.id)) {
                        arrayList.add(obj);
                    }
                }
                List l0 = ia.q_2.l0(arrayList, 20);
                ArrayList arrayList2 = new ArrayList<>(l0);
                arrayList2.add(0, channel2.id);
                // The repository gets a new list object; the old list is replaced, not edited in
                // place.
                repository.favoriteIds = arrayList2;
                String joined = ia.q_2.a0(arrayList2, ",", null, null, null, 62);
                // The stored form is the string ia.q_2.a0 builds from the new list with a ","
                // separator, written under global key "119".
                ConfigLoader.putGlobalString("119", joined);
            }
        }
        // Without a show, the watch is reported with a (channel2, channel) pair. With a show, it
        // is a triple that also carries the programme.
        if (show == null) {
            ChannelUtils.reportWatch(new app.lang.Pair<>(channel2, channel), null, null, 6);
        } else {
            ChannelUtils.reportWatch(null, new app.lang.Triple<>(channel2, channel, show.toProgramme()), null, 5);
        }
        for (Listener listener : listeners) {
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new DispatchTask2(listener, channel2, show));
        }
    }

    public static void notifyPlayStartSimple(int flags, Channel channel, Channel2 channel2) {
        // Bit 2 of flags picks channel2's own category in place of the passed channel, and the
        // show is always null. For example, flags 2 uses channel2.category, while flags 1 uses
        // channel.
        notifyPlayStart(channel2, (flags & 2) != 0 ? channel2.category : channel, null);
    }

    public static void notifyChannelChanged(Channel2 channel2) {
        for (Listener listener : listeners) {
            TaskScheduler.scheduleDefault(TaskScheduler.INSTANCE, new PlaybackActionTask(listener, channel2));
        }
    }

    /**
     * Every method defaults to a no-op, except handle and update, which forward to onRefresh. A
     * listener that overrides only onRefresh therefore also reacts to those two calls.
     */
    public interface Listener {
        default void onPlaybackRequested(PlaybackTarget target) {
        }

        default void onChannelListChanged() {
        }

        default void onActivityReady(Activity activity) {
        }

        default void onRefresh() {
        }

        /** A settings change handed to the listener: it refreshes, as onRefresh. */
        default void handle() {
            onRefresh();
        }

        /** A provider's entry changed: the listener refreshes, as onRefresh. */
        default void update() {
            onRefresh();
        }

        default void onEpgLoaded() {
        }

        default void onFavoritesChanged() {
        }

        default void onHistoryChanged() {
        }

        default void onError(String str, String str2) {
        }

        default void onConfirm(Show show) {
        }

        default void onPlaybackStarted() {
        }

        default void onPlaybackStopped() {
        }

        default void onSettingsChanged() {
        }

        default void showDialog() {
        }

        default void closeDialog() {
        }

        default void validateEntry() {
        }

        // The app's life-cycle and player events, as the listeners implement them and the
        // dispatch tasks call them.
        default void onActivityAttached(Activity activity) {
        }

        default void onMediaChanged(app.ui.BaseActivity activity) {
        }

        default void onStart() {
        }

        default void onResume() {
        }

        default void onPause() {
        }

        default void onEnter() {
        }

        default void onExit() {
        }

        default void onStopped() {
        }

        default void onClose() {
        }

        default void onDestroy() {
        }

        default void onProgrammeSelected(Show show) {
        }

        default void onReady() {
        }

        default void onSeek() {
        }
    }
}
