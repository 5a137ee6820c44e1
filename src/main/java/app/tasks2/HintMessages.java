package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by ValueFunction for the same kind; here the theme and touch-setup hints (kinds 16, 17).
 */
public final class HintMessages implements ua.l_2 {
    public final ValueFunction function;

    public HintMessages(int kind) {
        this.function = new ValueFunction(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.invoke(params);
    }
}
