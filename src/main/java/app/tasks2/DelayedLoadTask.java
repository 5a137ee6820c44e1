/*
 * Works out which channel list a loader should show, copies it, and hands the result to a
 * ChannelLoadTask posted on the main thread. The selection is a (group, item) pair and the list is
 * a copy of that selection's channels; both are held in Ref holders that are passed to
 * ChannelLoadTask. The delayed progress dialog is cancelled before the load task is queued.
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.model2.Channel;
import app.model2.Channel2;
import app.core2.NetworkUtils;
import app.lang.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DelayedLoadTask implements Function0 {
    public final ModalController controller;

    public final Channel2 item;

    public final Channel channel;

    public final boolean useFallback;

    public final DelayedProgressDialog refresher;

    public final Object token;

    public final Function1 callback;

    public DelayedLoadTask(ModalController controller, Channel2 item, Channel channel, boolean useFallback, DelayedProgressDialog refresher, Object token, Function1 callback) {
        this.controller = controller;
        this.item = item;
        this.channel = channel;
        this.useFallback = useFallback;
        this.refresher = refresher;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Ref.ObjectRef holder = new Ref.ObjectRef();
        // In show-all mode the group slot takes the default group's current value instead of the
        // given channel; the item slot is the same in both modes.
        holder.element = ((Boolean) controller.showAllMode.getValue()) ? new Pair<>(app.model2.ActionDialog.defaultGroup.getValue(), item) : new Pair<>(channel, item);
        Ref.ObjectRef outputHolder = new Ref.ObjectRef();
        Pair state = (Pair) holder.element;
        // The lookup follows a fixed priority: the item's channels if an item is set, otherwise
        // the channels in the group, otherwise all channels.
        List<Channel2> channels = state.getSecond() != null ? controller.channelsFor((Channel2) state.getSecond()) :
                state.getFirst() != null ? controller.channelsIn((Channel) state.getFirst()) : controller.allChannels();
        outputHolder.element = new ArrayList(channels);
        // The fallback applies only to a group-only selection that came back empty with
        // useFallback set; for example, an empty group with no item loads all channels, and the
        // selection is reset to (null, null) so it matches that list.
        if (((ArrayList) outputHolder.element).isEmpty() && state.getFirst() != null && state.getSecond() == null && useFallback) {
            List<Channel2> fallbackChannels = controller.allChannels();
            outputHolder.element = new ArrayList(fallbackChannels);
            holder.element = new Pair<>(null, null);
        }
        refresher.cancel();
        long delay = -1;

        // The activity is held through a WeakReference, so the queued task does not keep it
        // reachable; without an activity the reference is null.
        ChannelLoadTask runnable = new ChannelLoadTask(controller.activity != null ? new WeakReference<Activity>(controller.activity) : null, controller, holder, token, outputHolder, callback);
        // Because delay is fixed at -1, the runnable is posted to the main handler at once.
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(runnable);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(runnable, delay);
        }
        return Unit.INSTANCE;
    }
}
