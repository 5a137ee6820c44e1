package app.core;

import app.functions.Callback;
import app.model2.Channel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A sheet item's action chosen by kind. Kind 0: the live notification's item hands its channel
 * to the callback that the caller gave.
 */
public final class Utils implements Function0 {
    public final Callback callback;
    public final Channel2 channel;
    public final int kind;

    public Utils(Callback callback, Channel2 channel, int kind) {
        this.callback = callback;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            default:
                callback.invoke(channel);
                return Unit.INSTANCE;
        }
    }
}
