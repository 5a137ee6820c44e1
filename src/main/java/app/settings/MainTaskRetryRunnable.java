/*
 * Gets the active fragment from the MenuState's activity and refreshes it if there is one. Any
 * exception is passed to NetworkUtils.reportException and not rethrown, including the
 * ClassCastException raised when that activity is not a MainActivity.
 */
package app.settings;

import app.core2.NetworkUtils;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class MainTaskRetryRunnable implements Runnable {
    public final MenuState menuState;

    public MainTaskRetryRunnable(MenuState menuState) {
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
