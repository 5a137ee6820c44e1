/*
 * Runs messages on the main looper for one activity, holding them back while paused and skipping
 * them once the activity is gone. While paused, dispatchMessage pushes copies onto a stack.
 * setPaused(false) re-posts them to the front of the queue. removeCallback clears a runnable from
 * both the stack and the queue.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

import app.core2.NetworkUtils;
import app.util.ObjectUtils;

public final class ActivityHandler extends Handler {

    /**
     * Messages that arrived while paused, newest on top.
     */
    public final Stack<Message> pendingMessages = new Stack<>();
    /**
     * Weak, so a queued message does not keep the activity alive; after collection, messages are
     * dropped.
     */
    public final WeakReference<Activity> activityRef;
    public boolean paused;

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    public final void removeCallback(Runnable callback) {
        if (callback == null) {
            return;
        }
        Stack messages = this.pendingMessages;
        if (!messages.isEmpty()) {
            Collection<Message> toRemove = new ArrayList<>();
            for (Object obj : messages) {
                Message message = (Message) obj;
                if (ObjectUtils.areEqual(message.getCallback(), callback)) {
                    toRemove.add(message);
                }
            }
            messages.removeAll(toRemove);
        }
        // Covers posts still in the looper queue; the loop above covers those already buffered.
        removeCallbacks(callback);
    }

    public final void setPaused(boolean paused) {
        if (this.paused == paused) {
            return;
        }
        if (paused) {
            this.paused = true;
            return;
        }
        // Popping newest first and sending each to the front restores arrival order: buffered A,
        // B, C are sent as C, then B, then A, leaving A, B, C ahead of everything else.
        this.paused = false;
        while (true) {
            Stack stack = this.pendingMessages;
            if (stack.isEmpty()) {
                break;
            }
            sendMessageAtFrontOfQueue((Message) stack.pop());
        }
    }

    @Override
    public final void dispatchMessage(Message message) {
        if (this.paused) {
            // Stores a copy because the looper recycles the original Message once dispatch
            // returns.
            this.pendingMessages.push(Message.obtain(message));
            return;
        }
        try {
            WeakReference weakReference = this.activityRef;
            if (weakReference != null && ((Activity) weakReference.get()) != null) {
                Runnable callback = message.getCallback();
                if (callback != null) {
                    callback.run();
                } else {
                    super.dispatchMessage(message);
                }
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
