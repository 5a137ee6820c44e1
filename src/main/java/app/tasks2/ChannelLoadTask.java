/*
 * Runnable that hands a loaded channel pair, a chosen item and a list to a ModalController's
 * channel list. It then posts the callback for that item to a Handler, but only if the item is in
 * the list. It stops early when its activity reference points to a cleared or finishing activity.
 * Any exception is passed to NetworkUtils.reportException rather than escaping run().
 */
package app.tasks2;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;

import app.lang.Lazy;
import app.lang.Pair;
import app.core2.NetworkUtils;
import app.functions.Callback;
import app.refs.CategoryHolder;
import app.model2.Channel;
import app.model2.Channel2;

public final class ChannelLoadTask implements Runnable {
    /**
     * Weak link to the activity the result belongs to; a null reference skips the liveness check
     * in run() entirely.
     */
    public final WeakReference activityRef;
    public final ModalController loader;
    /**
     * Its value must be a Pair of Channel and Channel2; run() casts it and stores it in
     * loader.selection.
     */
    public final CategoryHolder result;
    public final Object item;
    /**
     * Its value is passed to setData as the list and also searched for item before the callback is
     * posted.
     */
    public final CategoryHolder list;
    public final Callback callback;

    public ChannelLoadTask(WeakReference activityRef, ModalController loader, CategoryHolder result, Object item, CategoryHolder list, Callback callback) {

        this.activityRef = activityRef;
        this.loader = loader;
        this.result = result;
        this.item = item;
        this.list = list;
        this.callback = callback;
    }

    /** The form the background loader uses: its holders are copied, and callback is called as a Callback. */
    public ChannelLoadTask(WeakReference activityRef, ModalController loader, kotlin.jvm.internal.Ref.ObjectRef result, Object item, kotlin.jvm.internal.Ref.ObjectRef list, kotlin.jvm.functions.Function1 callback) {
        // Each ObjectRef element is read here, so later assignments to either ref are not seen by
        // run(); a null Function1 stays null, so run() stops right after setData.
        this(activityRef, loader, holderOf(result.element), item, holderOf(list.element), callback == null ? null : (Callback) callback::invoke);
    }

    private static CategoryHolder holderOf(Object value) {
        CategoryHolder holder = new CategoryHolder();
        holder.value = value;
        return holder;
    }

    @Override
    public final void run() {
        CategoryHolder categoryHolder = this.list;
        Object item = this.item;
        ModalController loader = this.loader;
        try {
            WeakReference reference = this.activityRef;
            // A cleared reference or a finishing activity ends the task before loader is touched.
            if (reference != null) {
                Activity it = (Activity) reference.get();
                if (it != null) {
                    if (it.isFinishing())
                        return;
                } else {
                    return;
                }
            }
            CategoryHolder holder = this.result;
            // A value that is not a Pair fails the cast here and goes to the outer catch, leaving
            // loader.selection unchanged.
            Pair<Channel, Channel2> pair = (Pair<Channel, Channel2>) holder.value;
            loader.selection = pair;
            loader.channelList.setData((Channel) pair.first, (Channel2) pair.second, item, (List) categoryHolder.value);
            if (item == null)
                return;
            Callback callback = this.callback;
            if (callback == null)
                return;
            try {
                // The callback is only scheduled for an item present in the list; an exception
                // from here on is caught by the inner catch, after setData has already run.
                if (((List<? extends Object>) categoryHolder.value).contains(item)) {
                    Lazy sharedLogger = NetworkUtils.sharedLogger;
                    Activity activity = loader.activity;
                    // The callback runner gets a weak link to the controller's activity, or null
                    // when the controller has none.
                    WeakReference weakReference = activity != null ? new WeakReference(activity) : null;

                    WeakRunnable weakRunnable = new WeakRunnable(weakReference, callback, item);

                    // The delay is -1, so the first branch runs and the runnable is posted with no
                    // delay.
                    long longValue = Integer.valueOf(-1).longValue();
                    if (longValue <= 0) {
                        ((Handler)NetworkUtils.sharedLogger.getValue()).post(weakRunnable);
                    } else {
                        ((Handler)NetworkUtils.sharedLogger.getValue()).postDelayed(weakRunnable, longValue);
                    }
                }
            } catch(Exception exception3) {
                NetworkUtils.reportException(exception3, null);
            }
        } catch(Exception e2) {
            NetworkUtils.reportException(e2, null);
        }
    }
}
