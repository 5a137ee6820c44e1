package app.grid;

import kotlin.jvm.functions.Function0;

/**
 * Gives the grid's option flag its value, fixed when the grid is made.
 */
public final class FlagInitializer implements Function0 {
    public final boolean value;

    public FlagInitializer(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return value;
    }
}
