package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.VodPlayController;

/**
 * VOD player menu action of kind 18: opens the subtitle track choice of the controller.
 */
public final class ControllerCallback implements Function0<Unit> {
    public final int kind;
    public final VodPlayController controller;

    public ControllerCallback(int kind, VodPlayController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        this.controller.selectTrack(3);
        return Unit.INSTANCE;
    }
}
