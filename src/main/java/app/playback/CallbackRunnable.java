/*
 * Runs an AssignAndNotifyAction with the player held in a CategoryHolder, reading holder.value
 * when run() executes rather than at construction. Any exception, including one caused by a null
 * holder value, is reported through NetworkUtils.reportException instead of escaping the Runnable.
 */
package app.playback;

import app.core2.NetworkUtils;
import app.refs.CategoryHolder;

public final class CallbackRunnable implements Runnable {
    public final AssignAndNotifyAction callback;
    public final CategoryHolder<BasePlayer> holder;

    public CallbackRunnable(AssignAndNotifyAction callback, CategoryHolder<BasePlayer> holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            AssignAndNotifyAction action = callback;
            Object value = holder.value;

            action.invoke(value == null ? null : (BasePlayer) value);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
