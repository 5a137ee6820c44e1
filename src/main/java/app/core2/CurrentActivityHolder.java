package app.core2;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Shared state written by the lifecycle tracker and read by code that needs the foreground
 * activity.
 */
public final class CurrentActivityHolder {
    public volatile int activeCount;

    public WeakReference<Activity> activityRef;

    /**
     * The application, set as soon as it is created; for helpers that need only its resources and
     * must not depend on the application class.
     */
    public static android.content.Context appContext;

    /**
     * Returns null when nothing is resumed, the activity was collected, or it is finishing.
     */
    public final Activity getActivity() {
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            Activity activity = (Activity) weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
            return null;
        }
        return null;
    }
}
