/*
 * Applies a change to one saved playlist entry, then refreshes the providers dialog on the handler
 * held by NetworkUtils.sharedLogger. Kind 0 removes the entry and schedules a ProviderTaskSupplier
 * job only if the removal succeeded and the entry was enabled. Any other kind disables the entry,
 * writes it back and schedules a PlaylistUriSupplier job.
 */
package app.ui.actions;

import android.os.Handler;

import kotlin.Unit;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.playback.PlaylistStore;
import app.playback.PlaylistUriSupplier;
import app.settings.Settings2;
import app.tasks2.ProviderTaskSupplier;

public final class ServiceRefreshTask implements Function0 {
    public final PlaylistStore.PlaylistEntry job;
    public final int kind;
    public final ProvidersDialog listener;

    public ServiceRefreshTask(PlaylistStore.PlaylistEntry playlistEntry, ProvidersDialog providersDialog, int i) {
        this.kind = i;
        this.job = playlistEntry;
        this.listener = providersDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                PlaylistStore.PlaylistEntry playlistEntry = this.job;
                if (playlistStore.removeItem(playlistEntry, Settings2.Prefs.get()) && playlistEntry.enabled) {
                    NetworkUtils.scheduleDefault(new ProviderTaskSupplier(playlistEntry, 2));
                }
                // a non-positive delay posts right away
                long delay = Integer.valueOf(-1).longValue();
                // With delay at -1, the refresh is posted to run as soon as the handler reaches
                // it, after the store change above has been made.
                RefreshProvidersTaskC refreshTask = new RefreshProvidersTaskC(this.listener);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(refreshTask);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refreshTask, delay);
                }
                return Unit.INSTANCE;
            default:
                // The entry is marked disabled in memory and saved through updateItem before the
                // PlaylistUriSupplier job is scheduled with it.
                this.job.enabled = false;
                PlaylistStore playlistStore2 = PlaylistStore.INSTANCE;
                playlistStore2.updateItem(this.job, Settings2.Prefs.get());
                NetworkUtils.scheduleDefault(new PlaylistUriSupplier(this.job, 2));
                long delay2 = Integer.valueOf(-1).longValue();
                RefreshProvidersTaskB refreshTask2 = new RefreshProvidersTaskB(this.listener);
                if (delay2 <= 0L) {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(refreshTask2);
                } else {
                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(refreshTask2, delay2);
                }
                return Unit.INSTANCE;
        }
    }
}
