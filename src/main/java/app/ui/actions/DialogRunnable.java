/*
 * Runnable that shows an ApplyProviderDialog for one playlist entry on the given activity. The
 * dialog gets a ReloadAction callback that refreshes the ProvidersDialog's adapter. Any exception
 * while building or showing it goes to NetworkUtils.reportException instead of being thrown.
 */
package app.ui.actions;

import android.app.Activity;
import app.core2.NetworkUtils;
import app.playback.PlaylistStore;
import app.tasks2.ApplyProviderDialog;

public final class DialogRunnable implements Runnable {

    public final PlaylistStore.PlaylistEntry provider;
    public final Activity activity;
    public final ProvidersDialog host;

    public DialogRunnable(PlaylistStore.PlaylistEntry p, Activity activity, ProvidersDialog dialog) {
        this.provider = p;
        this.activity = activity;
        this.host = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            new ApplyProviderDialog(this.provider, null, new ReloadAction(this.host), 6).onShow(this.activity);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
