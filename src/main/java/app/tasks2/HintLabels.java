package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by MenuAction for the same kind; here the auto turn-off hint (kind 23).
 */
public final class HintLabels implements ua.l_2 {
    public final MenuAction function;

    public HintLabels(int kind) {
        this.function = new MenuAction(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.invoke(params);
    }
}
