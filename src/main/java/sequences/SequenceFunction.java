package sequences;

import kotlin.jvm.functions.Function1;

/**
 * A step of a lazy sequence. Kind 0 is onEach: the action is called with each element and the
 * element itself goes on unchanged.
 */
public final class SequenceFunction implements ua.l_2<Object, Object> {
    public final int kind;
    public final Function1 action;

    public SequenceFunction(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 0:
                action.invoke(element);
                return element;
            default:
                return action.invoke(element);
        }
    }
}
