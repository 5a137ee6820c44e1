/*
 * A no-argument callback bound to a StudioActivity: mode 0 reloads the activity, and any other
 * mode opens a SearchDialog whose result is handled by an ActionDispatcher2 bound to the same
 * activity.
 */
package app.actions;

import app.tasks2.SearchDialog;
import app.tasks2.ActionDispatcher2;
import studio.daldefen.ottnavigator.StudioActivity;

public final class StudioNavAction implements ua.a_2 {
    public final int mode;
    public final StudioActivity activity;

    public StudioNavAction(int i, StudioActivity studioActivity) {
        this.mode = i;
        this.activity = studioActivity;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                this.activity.reload();
                return kotlin.Unit.INSTANCE;
            default:
                StudioActivity studioActivity = this.activity;
                // The dispatcher is created first so it can be handed to the dialog as its result
                // action.
                ActionDispatcher2 resultAction = new ActionDispatcher2(studioActivity, 9, null);
                new SearchDialog(studioActivity, null, null, resultAction, 54);
                return kotlin.Unit.INSTANCE;
        }
    }
}
