package app.tasks;

import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A background step chosen by kind; kind 9 runs the given action and logs a failure instead of throwing it. */
public final class BackgroundTask implements Function0<Unit> {
    public final int kind;
    public final Function0 action;

    public BackgroundTask(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        try {
            this.action.invoke();
        } catch (Exception e) {
            NetworkUtils.logError(e, null);
        }
        return Unit.INSTANCE;
    }
}
