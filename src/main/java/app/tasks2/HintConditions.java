package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by ActionDispatcher for the same kind; here the long-OK hint (kind 21) and its
 * condition, no hint flag set (kind 20).
 */
public final class HintConditions implements ua.l_2 {
    public final ActionDispatcher function;

    public HintConditions(int kind) {
        this.function = new ActionDispatcher(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.invoke(params);
    }
}
