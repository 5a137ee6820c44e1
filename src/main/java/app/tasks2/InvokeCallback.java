package app.tasks2;

/**
 * Runs the wrapped callback if present; a null callback makes this a no-op that still returns the
 * unit value.
 */
public final class InvokeCallback implements ua.a_2 {

    public final ua.a_2<kotlin.Unit> callback;

    public InvokeCallback(ua.a_2<kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final Object b() {
        ua.a_2<kotlin.Unit> action = this.callback;
        if (action != null) {
            action.b();
        }
        return kotlin.Unit.INSTANCE;
    }
}
