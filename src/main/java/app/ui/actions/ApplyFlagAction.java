/*
 * Deferred callback that, when invoked, passes the stored int to the guide controller's
 * updateTimeline with the boolean fixed to false, then returns Unit.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ApplyFlagAction implements Function0 {
    @Override
    public final Object invoke() {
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
