package app.tasks2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "no" side of a yes/no sheet over an activity. Kind 0 leaves the activity as it is (the sheet
 * has already closed); no other kind is used.
 */
public final class ActivityTrigger implements Function0<Unit> {
    public final int kind;
    public final Activity activity;

    public ActivityTrigger(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
