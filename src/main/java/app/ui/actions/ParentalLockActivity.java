package app.ui.actions;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * What the channel manager opens once the parental lock lets it. Kind 3 opens the manager's list
 * of categories.
 */
public final class ParentalLockActivity implements Function0 {
    public final int kind;
    public final Activity activity;
    public final ManageDialog manager;

    public ParentalLockActivity(int kind, Activity activity, ManageDialog manager) {
        this.kind = kind;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // CategoryManagerAction mode 1 lists the categories that are not hidden, sorted by title.
        return new CategoryManagerAction(1, this.activity, this.manager).invoke();
    }
}
