package app.tasks2;

import android.app.Activity;
import functions.Action;
import lang.Unit;

public final class ActivityTask implements Action {
    public final int mode;
    public final Activity activity;
    public final Action callback;

    public ActivityTask(Activity activity, Action callback) {
        this.mode = 0;
        this.activity = activity;
        this.callback = callback;
    }

    public ActivityTask(Action callback, Activity activity) {
        this.mode = 1;
        this.callback = callback;
        this.activity = activity;
    }

    @Override // functions.Action
    public final Object run() {
        switch (this.mode) {
            case 0:
                new SearchDialog(this.activity, null, this.callback, null, 94);
                return Unit.INSTANCE;
            default:
                Action action = this.callback;
                if (action != null) {
                    action.run();
                }
                Activity activity = this.activity;
                new ChannelBrowseDialog(null, null, null, new PreviewActions(activity, 0), new DialogResultHandler(0, activity), null, false, 207).show(activity);
                return Unit.INSTANCE;
        }
    }
}
