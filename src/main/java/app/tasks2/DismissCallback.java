package app.tasks2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a browse dialog closes, switched on kind; FallbackAction adds the player's own case.
 * Kind 0: the activity that opened the dialog takes the focus back.
 */
public class DismissCallback implements Function0<Unit>, app.functions.Callback<Object, Unit> {
    public final Object target;
    public final int kind;

    public DismissCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (this.kind == 0 && this.target instanceof Activity) {
            ((Activity) this.target).getWindow().getDecorView().requestFocus();
        }
        return Unit.INSTANCE;
    }

    /** The one-argument form that list dialogs call on closing: the same as invoke(). */
    @Override
    public final Unit invoke(Object dialog) {
        return invoke();
    }
}
