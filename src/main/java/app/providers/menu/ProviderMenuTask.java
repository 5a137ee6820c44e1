/*
 * Two provider-menu actions, chosen by kind. Kind 0 passes the provider found for the NetworkCache
 * value under 26 to the messages callback. Any other kind dismisses the providers dialog first and
 * then posts a BackupMenuTask on the main handler, so the backup prompt opens on a later
 * main-thread pass, after this call returns.
 */
package app.providers.menu;

import android.os.Handler;

import kotlin.Unit;

import app.net.NetworkCache;

import app.playback.PlaylistStore;

import app.core2.NetworkUtils;

public final class ProviderMenuTask implements ua.a_2 {
    public final int kind;
    public final ProviderMenu menu;

    public ProviderMenuTask(ProviderMenu providerMenu, int i) {
        this.kind = i;
        this.menu = providerMenu;
    }

    @Override
    public final Object b() {
        int i = this.kind;
        ProviderMenu providerMenu = this.menu;
        switch (i) {
            case 0:
                providerMenu.messages.accept(PlaylistStore.find(NetworkCache.get(26)));
                return Unit.INSTANCE;
            default:
                providerMenu.providers.dismiss();
                // A delay of -1 selects the immediate post instead of postDelayed.
                long delay = Integer.valueOf(-1).longValue();
                ProviderMenu.BackupMenuTask task = new ProviderMenu.BackupMenuTask(providerMenu);
                if (delay <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
        }
    }
}
