/*
 * Refreshes the active fragment of the MenuState's activity, if it has one. Any exception goes to
 * NetworkUtils.reportException, including a failed cast when the activity is not a MainActivity,
 * so run never throws to its caller.
 */
package app.settings;

import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class MainTaskRunnable implements Runnable {
    public final MenuState menuState;

    public MainTaskRunnable(MenuState menuState) {
        this.menuState = menuState;
    }

    @Override
    public final void run() {
        try {
            MainActivity2 fragment = ((MainActivity) menuState.activity).getActiveFragment();
            if (fragment != null) {
                fragment.refresh();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
