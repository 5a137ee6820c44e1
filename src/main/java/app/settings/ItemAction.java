package app.settings;

import java.util.List;

import kotlin.jvm.functions.Function1;
import app.playstate.Preference;

/**
 * Adds no state or behaviour of its own; every setting flag and callback is handed to
 * ActionConfig unchanged.
 */
public final class ItemAction extends ActionConfig {

    public ItemAction(boolean returnEnabled, Function1 onSubscribe, Function1 onPromote,
            Function1 safetyGuard, Function1 gatingOnRefresh, Function1 onExecute, Function1 selectionListener,
            AppSettings settings, Preference preference, Function1 onRefreshAction,
            Function1 onBannerAdd, Function1 settingsMapper, Function1 onDismissRequested,
            List channelProvider, Function1 mutationObserverFactory, Function1 onResize, boolean mirrorSideDesired,
            Function1 itemsMapper, boolean enforceOrientation, boolean nodeCollectionWrap, boolean nodeFilter,
            boolean enableMotionEffects, int pressTarget) {
        // Arguments are passed in the same order as declared, so a reordering here must match the
        // ActionConfig constructor exactly, since many neighbouring parameters share a type and
        // would still compile.
        super(returnEnabled, onSubscribe, onPromote, safetyGuard, gatingOnRefresh, onExecute, selectionListener,
                settings, preference, onRefreshAction, onBannerAdd, settingsMapper, onDismissRequested,
                channelProvider, mutationObserverFactory, onResize, mirrorSideDesired, itemsMapper,
                enforceOrientation, nodeCollectionWrap, nodeFilter, enableMotionEffects, pressTarget);
    }
}
