/*
 * Callback that shows a value in the loader's description view, optionally after throttling and
 * scheduling a deferred task. With deferUpdates on, a call for an index other than selectedIndex
 * returns without touching the view, and so does a call within 50 ms of lastChangeTime.
 */
package app.tasks2;

import app.lang.Lazy;
import kotlin.Unit;
import app.core2.NetworkUtils;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class ChannelDescriptionUpdater implements kotlin.jvm.functions.Function1 {
    public final FilterToggle state;
    public final int index;

    public ChannelDescriptionUpdater(FilterToggle state, int index) {
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        FilterToggle state = this.state;
        if (state.deferUpdates) {
            int currentIndex = state.selectedIndex;
            if (this.index != currentIndex) {
                return Unit.INSTANCE;
            }
            Lazy handler = NetworkUtils.mainHandler;
            // The clock is wall time plus clockOffset. A change at 1000 blocks calls through 1050
            // and lets a call at 1051 pass.
            if (state.lastChangeTime + 50 >= System.currentTimeMillis() + NetworkUtils.clockOffset) {
                return Unit.INSTANCE;
            }
            int generation = state.generation.incrementAndGet();
            // The task carries a fresh generation from the shared counter and runs after 100 ms,
            // while the view below is still updated right away.
            NetworkUtils.scheduleDelayed(Integer.valueOf(100).longValue(), new BackgroundTask(generation, 0, state, obj));
        }
        ModalController loader = state.loader;
        loader.updated = true;
        ShowDescriptionView view = loader.descriptionView;
        if (obj == null) {
            if (view != null) {
                int initialFlags = ShowDescriptionView.initialFlags;
                view.update(false);
            }
        } else if (view != null) {
            ShowDescriptionView.requestUpdate(view, obj, null, 14);
        }
        return Unit.INSTANCE;
    }

}
