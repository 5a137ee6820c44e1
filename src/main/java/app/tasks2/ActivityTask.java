/*
 * Wraps one of two dialog launches as a no-argument function, chosen by constructor overload. The
 * activity-first constructor sets mode 0, which builds a SearchDialog. The callback-first
 * constructor sets mode 1, which runs the callback and then shows a ChannelBrowseDialog on the
 * activity.
 */
package app.tasks2;

import android.app.Activity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActivityTask implements Function0 {
    public final int mode;
    public final Activity activity;
    public final Function0 callback;

    public ActivityTask(Activity activity, Function0 callback) {
        this.mode = 0;
        this.activity = activity;
        this.callback = callback;
    }

    public ActivityTask(Function0 callback, Activity activity) {
        this.mode = 1;
        this.callback = callback;
        this.activity = activity;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                new SearchDialog(this.activity, null, this.callback, null, 94);
                return Unit.INSTANCE;
            default:
                Function0 action = this.callback;
                // A null callback is skipped, so mode 1 still shows the dialog.
                if (action != null) {
                    action.invoke();
                }
                Activity activity = this.activity;
                // The preview actions and the result handler are both bound to the same activity
                // that the dialog is shown on.
                new ChannelBrowseDialog(null, null, null, new PreviewActions(activity, 0), new DialogResultHandler(0, activity), null, false, 207).show(activity);
                return Unit.INSTANCE;
        }
    }
}
