package app.tasks2;

/**
 * One tutorial hint function, as the hint list calls it: the text or the condition of a hint,
 * computed by MappingFunction for the same kind; here the key-setup and video-codec hints (kinds
 * 20, 21).
 */
public final class HintChecks implements ua.l_2 {
    public final MappingFunction function;

    public HintChecks(int kind) {
        this.function = new MappingFunction(kind);
    }

    @Override
    public final Object a(Object params) {
        return this.function.invoke(params);
    }
}
