/*
 * Runs one of three actions on an ActivityHost, chosen by the case index fixed at construction,
 * and always returns Unit.
 */
package app.tasks2;

import appnovatica.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ActionTask5 implements Function0 {
    public final int caseIndex;
    public final ActivityHost controller;

    public ActionTask5(ActivityHost controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        ActivityHost controller = this.controller;
        // Case 0 posts a ControllerTask of kind 6 to the host, and case 1 shows tab 2 with the
        // video tracks label. Any other index, negatives included, clears the busy state.
        switch (index) {
            case 0:
                ControllerTask task = new ControllerTask(controller, 6);
                controller.post(task);
                return Unit.INSTANCE;
            case 1:
                BaseApplication baseApplication = BaseApplication.instance;
                controller.showTab(2, BaseApplication.AppAccess.get().getString(R.string.media_tracks_video), true);
                return Unit.INSTANCE;
            default:
                controller.setBusy(false);
                return Unit.INSTANCE;
        }
    }
}
