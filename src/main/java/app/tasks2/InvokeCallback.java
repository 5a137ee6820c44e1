/*
 * Adapts an optional no-argument callback to the b() action form: b runs the callback when it is
 * not null and always returns Unit.
 */
package app.tasks2;

public final class InvokeCallback implements ua.a_2 {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public InvokeCallback(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final Object b() {
        kotlin.jvm.functions.Function0<kotlin.Unit> action = this.callback;
        if (action != null) {
            action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
