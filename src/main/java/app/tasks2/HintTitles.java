package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by DefaultConditionFactory for the same kind; here the archive and favourite-sorting
 * hints (kinds 20, 21).
 */
public final class HintTitles implements ua.l_2 {
    public final DefaultConditionFactory function;

    public HintTitles(int kind) {
        this.function = new DefaultConditionFactory(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.invoke(params);
    }
}
