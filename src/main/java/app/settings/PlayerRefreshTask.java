/*
 * Refreshes the fragment that the owning menu's activity reports as active, as a Runnable that can
 * be posted to run later.
 */
package app.settings;

import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class PlayerRefreshTask implements Runnable {
    public final MenuState owner;
    public PlayerRefreshTask(MenuState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // The cast requires the owner's activity to be a MainActivity; a ClassCastException,
            // like any other exception here, is reported rather than thrown.
            MainActivity mainActivity = (MainActivity) this.owner.activity;
            MainActivity2 activeFragment = mainActivity.getActiveFragment();
            // With no active fragment there is nothing to refresh, so the run ends quietly.
            if (activeFragment != null) {
                activeFragment.refresh();
            }
        } catch (Exception exception) {
            NetworkUtils.reportException(exception, (String) null);
        }
    }

}
