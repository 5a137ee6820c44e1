package app.grid;

import kotlin.jvm.functions.Function1;

public final class ConstantFunction implements Function1 {
    /**
     * Returns the same boolean for any argument.
     */
    public final boolean value;

    public ConstantFunction(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return value;
    }
}
