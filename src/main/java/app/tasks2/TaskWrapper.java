/*
 * Adapter that forwards listener and executor calls to a single target, casting the target to the
 * type each call needs, so a call on a target of the wrong type throws ClassCastException. Request
 * callbacks settle a SessionStorer's completion, bitmap callbacks fill an ImageHolder, and task
 * calls run on a TaskExecutor or invoke a Function0.
 */
package app.tasks2;

import android.graphics.Bitmap;

import java.io.IOException;

import app.core2.NetworkUtils;
import m7.ApplicationSession;
import m7.RequestTracker;
import m8.CompleteListener;
import m8.TaskResult;
import o7.BitmapCallback;
import o7.ImageHolder;
import ob.TaskExecutor;
import q7.RequestCallback;
import q7.SessionStorer;
import kotlin.jvm.functions.Function0;
import ub.FunctionRunnable;

public final class TaskWrapper implements CompleteListener, BitmapCallback, RequestCallback, TaskExecutor {
    public final Object target;

    public TaskWrapper(Object target) {
        this.target = target;
    }

    @Override
    public void shutdown() {
        ((TaskExecutor) this.target).shutdown();
    }

    @Override
    public void onRequestSent(long time) {
        ((SessionStorer) this.target).completion.setResult(null);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        ((ImageHolder) this.target).setBitmap(bitmap, 3);
    }

    @Override
    public void onComplete(TaskResult result) {
        RequestTracker.reportResult(((ApplicationSession) this.target).tracker, "joinApplication", result);
    }

    public boolean submit(Function0 action) {
        return ((TaskExecutor) this.target).execute(new FunctionRunnable(action));
    }

    @Override
    public boolean execute(Runnable runnable) {
        return ((TaskExecutor) this.target).execute(runnable);
    }

    public void runTask() {
        try {
            ((Function0) this.target).invoke();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }

    /** The same as runTask(), under the name that the bottom sheet calls. */
    public void execute() {
        runTask();
    }

    @Override
    public void onRequestFinished(Object value, long time, int status) {
        // A zero status leaves completion untouched here, while any other status fails it with an
        // IOException.
        if (status != 0) {
            ((SessionStorer) this.target).completion.setException(new IOException("storing session is timeout"));
        }
    }
}
