package app.ui.actions;

import functions.Action;
import runtime.Unit;

/**
 * Forwards the stored value to the timeline update with the flag always false.
 */
public final class ApplyFlagAction implements Action {
    @Override
    public final Object call() {
        this.target.updateTimeline(this.value, false);
        return Unit.INSTANCE;
    }

    public final GuideController target;
    public final int value;

    public ApplyFlagAction(GuideController target, int value) {
        this.target = target;
        this.value = value;
    }
}
