/*
 * Callback whose b() finishes the controller's activity and returns Unit; AutoNextEpisodeTask
 * hands it to the confirm sheet.
 */
package studio.daldefen.ottnavigator;

import kotlin.Unit;

public final class ActivityFinisher implements ua.a_2 {
    public final VodPlayController controller;

    public ActivityFinisher(VodPlayController VodPlayController) {
        this.controller = VodPlayController;
    }

    @Override
    public final Object b() {
        this.controller.activity.finish();
        return Unit.INSTANCE;
    }
}
