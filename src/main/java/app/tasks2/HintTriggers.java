package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by MenuActionSwitch for the same kind; here the customizing hint (kind 16) and the
 * debug-build condition (kind 17).
 */
public final class HintTriggers implements ua.l_2 {
    public final MenuActionSwitch function;

    public HintTriggers(int kind) {
        this.function = new MenuActionSwitch(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.a(params);
    }
}
