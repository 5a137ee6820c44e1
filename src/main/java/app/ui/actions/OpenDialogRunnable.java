/*
 * Runnable that does one of two things. If no playlist entry is given, it opens a provider by
 * title. If an entry is given, it closes the ProvidersDialog and shows an ApplyProviderDialog
 * whose RefreshSettings callback refreshes the host's adapter. Exceptions are reported through
 * NetworkUtils.reportException.
 */
package app.ui.actions;

import android.app.Activity;
import app.core2.NetworkUtils;
import app.playback.PlaylistStore;
import app.tasks2.ApplyProviderDialog;
import java.lang.ref.WeakReference;

public final class OpenDialogRunnable implements Runnable {

    public final WeakReference activityRef;
    public final PlaylistStore.PlaylistEntry callback;
    public final ProvidersDialog host;
    public final Activity activity;
    public final String title;

    public OpenDialogRunnable(WeakReference weakReference, PlaylistStore.PlaylistEntry provider, ProvidersDialog dialog, Activity activity, String str) {
        this.activityRef = weakReference;
        this.callback = provider;
        this.host = dialog;
        this.activity = activity;
        this.title = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            WeakReference activityRef = this.activityRef;
            // Skip when the referenced activity is gone or finishing
            if (activityRef != null) {
                Activity currentActivity = (Activity) activityRef.get();
                if (currentActivity == null) return;
                if (currentActivity.isFinishing()) return;
            }
            PlaylistStore.PlaylistEntry callback = this.callback;
            ProvidersDialog host = this.host;
            Activity activity = this.activity;
            // With no entry, openProvider receives the activity and title, and the host stays
            // open.
            if (callback == null) {
                host.openProvider(activity, this.title);
                return;
            }
            // With an entry, the host is closed before the new dialog is shown on the stored
            // activity.
            host.close();
            new ApplyProviderDialog(callback, null, new RefreshSettings(host), 6).onShow(activity);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
