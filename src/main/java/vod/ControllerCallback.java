package vod;

import app.core.UiHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.VodPlayController;

/**
 * The VOD player controller's small callbacks, chosen by kind.
 * Kind 0: the width available to the video, the screen's long side as a double (its short side is
 * the height, TaskRunner kind 16).
 * Kind 1: the seek bar starts a drag, so position updates stop moving it until the drag ends.
 */
public final class ControllerCallback implements Function0 {
    public final VodPlayController controller;
    public final int kind;

    public ControllerCallback(VodPlayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (double) ((Number) UiHelper.getScreenSize(this.controller.activity).first).intValue();
            default:
                this.controller.dragging = true;
                return Unit.INSTANCE;
        }
    }
}
