/*
 * A Callback that ignores its argument and always returns the boolean given at construction,
 * boxed.
 */
package app.grid;

import app.functions.Callback;

public final class ConstantFunction implements Callback {
    public final boolean value;

    public ConstantFunction(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return value;
    }
}
