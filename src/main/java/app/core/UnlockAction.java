package app.core;

import android.app.Activity;

import app.ui.actions.ManageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What runs once the parental lock is open, chosen by kind. Kind 1: the channel manager opens
 * (its categories are managed there).
 */
public final class UnlockAction implements Function0<Unit> {
    public final Activity activity;
    public final int kind;

    public UnlockAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        new ManageDialog(null, null, null).openIfAllowed(this.activity);
        return Unit.INSTANCE;
    }
}
