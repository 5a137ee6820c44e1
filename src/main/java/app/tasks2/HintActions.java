package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by ActionFunction for the same kind; here the hint conditions, no hint flag set (kind
 * 13) and not a debug build (kind 14).
 */
public final class HintActions implements ua.l_2 {
    public final ActionFunction function;

    public HintActions(int kind) {
        this.function = new ActionFunction(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.invoke(params);
    }
}
