/*
 * Defers one of three player actions on a bound PlaybackState until invoke() is called.
 */
package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.PipController;
import app.display.PlaybackState;
import app.core.PlayerLauncher;

/**
 * Function0 bound to a PlaybackState. kind 0 schedules the default player task, 1 toggles
 * picture-in-picture, and anything else builds a new PlayerSurfaces.
 */
public final class PlayerActionSupplier implements Function0 {
    public final int kind;
    public final PlaybackState state;

    public PlayerActionSupplier(int kind, PlaybackState playbackState) {
        this.kind = kind;
        this.state = playbackState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PlaybackState playbackState = this.state;
        // Kinds 0 and 1 return Unit after acting, but any other kind returns the new
        // PlayerSurfaces, so a caller of that kind gets an object back rather than Unit.
        switch (i) {
            case 0:
                PlayerLauncher.scheduleDefaultTask(playbackState, false);
                return Unit.INSTANCE;
            case 1:
                ((PipController) playbackState.activity.pipController.getValue()).toggle();
                return Unit.INSTANCE;
            default:
                return new PlaybackState.PlayerSurfaces(playbackState.activity);
        }
    }
}
