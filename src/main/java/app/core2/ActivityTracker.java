/*
 * Keeps a shared CurrentActivityHolder in step with the activity lifecycle and hands each created
 * activity to a TaskDispatcher. A resume raises the holder's active count and points its weak
 * reference at that activity; a pause lowers the count and clears the reference. It receives these
 * events only once registered as the application's lifecycle callbacks, and the count stays
 * balanced only while each resume is followed by its pause.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.tasks.TaskDispatcher;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final TaskDispatcher activityCallbacks;
    public final CurrentActivityHolder activityState;

    public ActivityTracker(TaskDispatcher taskDispatcher, CurrentActivityHolder currentActivityHolder) {
        this.activityCallbacks = taskDispatcher;
        this.activityState = currentActivityHolder;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Runs for fresh and restored creations alike; the saved-state bundle is not passed on.
        this.activityCallbacks.dispatch(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        CurrentActivityHolder currentActivityHolder = this.activityState;
        currentActivityHolder.activeCount--;
        // Cleared without checking which activity is paused, so if B resumes before A pauses, A's
        // pause drops B's reference while the count stays 1.
        currentActivityHolder.activityRef = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        CurrentActivityHolder currentActivityHolder = this.activityState;
        currentActivityHolder.activeCount++;
        currentActivityHolder.activityRef = new WeakReference(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        // A count above zero means an activity is still resumed, so the method returns; at zero it
        // only reads the shared Lazy field.
        if (this.activityState.activeCount > 0) {
            return;
        }
        // Only touches the shared lazy holder; the value is not used here.
        app.lang.Lazy logger = NetworkUtils.sharedLogger;
    }
}
