package app.tasks;

import app.display.PlaybackErrorHandler;
import app.settings.PlayerKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * Actions of the playback error sheet. Kind 25 clears the overlay and runs the info action on
 * the player, as kind 24 of UiActionTask does with the switch action.
 */
public final class ActionTask2 implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ActionTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 25: {
                PlaybackErrorHandler handler = (PlaybackErrorHandler) target;
                PlayerLayerOverlayView overlay = handler.state.activity.overlayView;
                overlay.setContent(null);
                handler.state.handleKey(PlayerKeys.infoKey);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
