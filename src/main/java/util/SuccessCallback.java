package util;

import app.functions.Callback;
import kotlin.Unit;

/**
 * The success side of a cloud request, by kind. Kind 1 hands the answer on to the waiting task
 * (a one-argument callback such as tasks.BackupTask).
 */
public final class SuccessCallback implements Callback<Object, Unit> {
    public final int kind;
    public final Object target;

    public SuccessCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object answer) {
        if (kind == 1) {
            ((Callback) target).invoke(answer);
        }
        return Unit.INSTANCE;
    }
}
