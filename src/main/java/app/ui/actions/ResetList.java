/*
 * Runnable that calls updatePoster with null on the VOD fragment and reports any exception through
 * NetworkUtils.reportException.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

public final class ResetList implements Runnable {
    public final VodFragment fragment;

    public ResetList(VodFragment vodFragment) {
        this.fragment = vodFragment;
    }

    @Override
    public final void run() {
        try {
            this.fragment.updatePoster(null);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
