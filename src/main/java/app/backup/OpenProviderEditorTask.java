/*
 * Opens the provider editor for one stored playlist entry, passing both the entry and its provider
 * to EditProviderActivity.EditLauncher.start.
 */
package app.backup;

import android.app.Activity;

import app.core2.NetworkUtils;
import app.playback.PlaylistStore;
import app.playback.Provider;
import studio.daldefen.ottnavigator.EditProviderActivity;

public final class OpenProviderEditorTask implements Runnable {
    public final Activity activity;
    public final PlaylistStore.PlaylistEntry entry;

    public OpenProviderEditorTask(Activity activity, PlaylistStore.PlaylistEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void run() {
        try {
            Activity activity = this.activity;
            PlaylistStore.PlaylistEntry entry = this.entry;
            // A null entry throws here inside the try, so the error is reported through
            // NetworkUtils.reportException and no editor opens.
            Provider provider = entry.provider;
            EditProviderActivity.EditLauncher.start(activity, provider, entry, null);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
