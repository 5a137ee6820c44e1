package app.ui.actions;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;
import app.playback.PlaylistStore;
import app.settings.Settings2;

/**
 * The providers screen's lookup result, posted to the main thread: a playlist that was found is
 * stored and listed; with none, the add-provider menu opens with the screen's note, as the add
 * button does. Nothing happens once the activity is gone or finishing.
 */
public final class AppSettings implements Runnable {
    public final WeakReference activityRef;
    public final PlaylistStore.PlaylistEntry found;
    public final ProvidersDialog dialog;
    public final Activity activity;
    public final String note;

    public AppSettings(WeakReference activityRef, PlaylistStore.PlaylistEntry found, ProvidersDialog dialog, Activity activity, String note) {
        this.activityRef = activityRef;
        this.found = found;
        this.dialog = dialog;
        this.activity = activity;
        this.note = note;
    }

    @Override
    public final void run() {
        try {
            Activity current = this.activityRef == null ? null : (Activity) this.activityRef.get();
            if (current == null || current.isFinishing()) {
                return;
            }
            PlaylistStore.PlaylistEntry entry = this.found;
            if (entry != null) {
                PlaylistStore.initItem(entry);
                PlaylistStore.INSTANCE.updateItem(entry, Settings2.Companion.get());
                this.dialog.refreshAdapter();
            } else {
                this.dialog.openProvider(this.activity, this.note);
            }
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
