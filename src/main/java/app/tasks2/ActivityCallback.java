package app.tasks2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action bound to an activity, by kind: kind 2 runs it on the activity's main thread. */
public final class ActivityCallback implements Function0<Unit> {
    public final Activity activity;
    public final int kind;
    public final Function0 action;

    public ActivityCallback(Activity activity, int kind, Function0 action) {
        this.activity = activity;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 2 && this.action != null) {
            this.activity.runOnUiThread(this.action::invoke);
        }
        return Unit.INSTANCE;
    }
}
