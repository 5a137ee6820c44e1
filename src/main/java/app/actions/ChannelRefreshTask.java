/*
 * A callback on a MainActivity2 with two branches, both returning Unit. Mode 0 schedules an
 * ActionTask4 with a DelayedProgressDialog on the owner's L() activity, as ChannelMenuTask does
 * for non-zero modes. Any other mode reloads the owner with (true, false), as ChannelConfigTask
 * does.
 */
package app.actions;

import app.core.UiHelper;
import app.tasks2.ActionTask4;
import app.tasks2.DelayedProgressDialog;
import app.core2.NetworkUtils;
import app.lang.Pair;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainActivity2;
import ua.a_2;

public final class ChannelRefreshTask implements a_2 {
    public final int mode;
    public final MainActivity2 host;

    public ChannelRefreshTask(MainActivity2 mainActivity2, int mode) {
        this.mode = mode;
        this.host = mainActivity2;
    }

    @Override // ua.a_2
    public final Object b() {
        int mode = this.mode;
        MainActivity2 mainActivity2 = this.host;
        switch (mode) {
            case 0:
                Pair shared = MainActivity2.defaults;
                boolean apiBroken = UiHelper.displayApiBroken;
                d1.q_2 activity = mainActivity2.L();
                // The dialog is created here on the calling thread and handed to the task; the
                // method returns before the scheduled task runs.
                NetworkUtils.scheduleDefault(new ActionTask4(activity, new DelayedProgressDialog(activity), null, 2));
                return Unit.INSTANCE;
            default:
                Pair sharedState = MainActivity2.defaults;
                mainActivity2.reload(true, false);
                return Unit.INSTANCE;
        }
    }
}
