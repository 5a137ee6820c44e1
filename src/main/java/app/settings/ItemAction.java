package app.settings;

import java.util.List;

import app.functions.Callback;
import app.playstate.Preference;

/**
 * Adds no state or behaviour of its own; every setting flag and callback is handed to
 * SearchCallback unchanged.
 */
public final class ItemAction extends SearchCallback {

    public ItemAction(boolean returnEnabled, Callback onSubscribe, Callback onPromote,
            Callback safetyGuard, Callback gatingOnRefresh, Callback onExecute, Callback selectionListener,
            AppSettings settings, Preference preference, Callback onRefreshAction,
            Callback onBannerAdd, Callback settingsMapper, Callback onDismissRequested,
            List channelProvider, Callback mutationObserverFactory, Callback onResize, boolean mirrorSideDesired,
            Callback itemsMapper, boolean enforceOrientation, boolean nodeCollectionWrap, boolean nodeFilter,
            boolean enableMotionEffects, int pressTarget) {
        // Arguments are passed in the same order as declared, so a reordering here must match the
        // SearchCallback constructor exactly, since many neighbouring parameters share a type and
        // would still compile.
        super(returnEnabled, onSubscribe, onPromote, safetyGuard, gatingOnRefresh, onExecute, selectionListener,
                settings, preference, onRefreshAction, onBannerAdd, settingsMapper, onDismissRequested,
                channelProvider, mutationObserverFactory, onResize, mirrorSideDesired, itemsMapper,
                enforceOrientation, nodeCollectionWrap, nodeFilter, enableMotionEffects, pressTarget);
    }
}
