/*
 * Holds a callback and a channel. When b() runs, it passes the channel to the callback and returns
 * Unit, and both values of kind follow that same path.
 */
package app.core;

import app.model2.Channel2;

public final class DeferredAction2 implements ua.a_2 {

    public final int kind;

    public DeferredAction2(app.functions.Callback callback, Channel2 channel2, int kind) {
        this.kind = kind;
        this.target = callback;
        this.argument = channel2;
    }

    public final app.functions.Callback target;
    public final Channel2 argument;

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                this.target.invoke(argument);
                return kotlin.Unit.INSTANCE;
            default:
                this.target.invoke(argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
