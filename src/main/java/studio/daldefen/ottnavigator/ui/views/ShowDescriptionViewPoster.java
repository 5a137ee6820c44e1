/*
 * A no-argument callback that, each time it is invoked, builds a new PreviewUpdater for its owner
 * view, posts it to the shared default Handler and returns Unit.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.os.Handler;

import app.core2.NetworkUtils;
import app.tasks.PreviewUpdater;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ShowDescriptionViewPoster implements Function0 {
    public final ShowDescriptionView owner;

    public ShowDescriptionViewPoster(ShowDescriptionView showDescriptionView) {
        this.owner = showDescriptionView;
    }

    @Override
    public final Object invoke() {
        ShowDescriptionView sdv = this.owner;
        final PreviewUpdater previewUpdater = new PreviewUpdater(sdv);
        // The delay is always -1 here, so the immediate post branch is the one taken.
        long delay = Integer.valueOf(-1).longValue();
        if (delay <= 0) {
            ((Handler) NetworkUtils.defaultHandler.getValue()).post(previewUpdater);
        } else {
            ((Handler) NetworkUtils.defaultHandler.getValue()).postDelayed(previewUpdater, delay);
        }
        return Unit.INSTANCE;
    }
}
