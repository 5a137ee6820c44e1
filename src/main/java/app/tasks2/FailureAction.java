package app.tasks2;

import app.core2.NetworkUtils;
import app.functions.Callback;
import kotlin.Unit;

/**
 * The failure side of a cloud request, by kind. Kind 9: the error is reported and the waiting task
 * (a one-argument callback such as tasks.BackupTask) gets null, which it takes as "nothing obtained".
 */
public final class FailureAction implements Callback<Object, Unit> {
    public final int kind;
    public final Object target;

    public FailureAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object error) {
        if (kind == 9) {
            if (error instanceof Exception) {
                NetworkUtils.reportException((Exception) error, null);
            }
            ((Callback) target).invoke(null);
        }
        return Unit.INSTANCE;
    }
}
