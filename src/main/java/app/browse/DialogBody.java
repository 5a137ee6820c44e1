package app.browse;

import android.app.Activity;

import app.channels.Closeables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The question of a yes/no sheet and what "yes" runs. The question's text is hidden text that the
 * first commit does not hold (see README "Hidden strings").
 */
public final class DialogBody implements Function0<Unit> {
    public final Activity activity;
    public final Function0 onConfirm;
    public final String title;

    public DialogBody(Activity activity, Function0 onConfirm) {
        this.activity = activity;
        this.onConfirm = onConfirm;
        this.title = Closeables.hiddenString(0L /* hidden name not in the first commit */);
    }

    @Override
    public final Unit invoke() {
        if (this.onConfirm != null) {
            this.onConfirm.invoke();
        }
        return Unit.INSTANCE;
    }
}
