/*
 * Runnable that calls showPoster on the given ScreenViews for one node, passing any exception to
 * NetworkUtils.reportException so it does not escape run.
 */
package app.ui.actions;

import app.core2.NetworkUtils;

import app.folder.VodNode;

public final class PosterRunnable implements Runnable {
    public final PlainVodFragment.ScreenViews views;
    public final VodNode node;

    public PosterRunnable(PlainVodFragment.ScreenViews screenViews, VodNode vodNode) {
        views = screenViews;
        node = vodNode;
    }

    @Override
    public final void run() {
        try {
            views.showPoster(node);
        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }
}
