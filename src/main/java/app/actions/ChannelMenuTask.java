/*
 * A callback tied to a MainActivity2 whose behaviour is picked by mode. Mode 0 returns the result
 * of UiHelper.isMainFlagSet for the activity returned by L(). Any other mode schedules an
 * ActionTask4 that carries a DelayedProgressDialog built on that same activity.
 * OwnerLongClickListener creates it with mode 1.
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

public final class ChannelMenuTask implements a_2 {
    public final int mode;
    public final MainActivity2 host;

    public ChannelMenuTask(MainActivity2 mainActivity2, int mode) {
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
                return UiHelper.isMainFlagSet(mainActivity2.L());
            default:
                Pair sharedState = MainActivity2.defaults;
                boolean apiBrokenFlag = UiHelper.displayApiBroken;
                d1.q_2 activity = mainActivity2.L();
                // The dialog and the task share one activity reference; b() returns Unit right
                // after scheduling, without waiting for the task.
                NetworkUtils.scheduleDefault(new ActionTask4(activity, new DelayedProgressDialog(activity), null, 2));
                return Unit.INSTANCE;
        }
    }
}
