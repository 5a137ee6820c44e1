package app.cloud;

import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Answers of the cloud requests, by kind. Kind 1: once the server answered, the follow-up runs. */
public final class ResponseCallback implements Callback<Object, Unit> {
    public final Function0 action;
    public final int kind;

    public ResponseCallback(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object answer) {
        if (kind == 1 && action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
