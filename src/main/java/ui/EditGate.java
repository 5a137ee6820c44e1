package ui;

import app.functions.Callback;
import app.model2.Channel2;
import kotlin.Unit;

/**
 * The channel edit that the channel menu starts once editing is allowed (right away, or after the
 * parental unlock): kind 1 hands the channel to the edit callback (the rearrange request).
 */
public final class EditGate implements ua.a_2 {
    public final Callback callback;
    public final Channel2 channel;
    public final int kind;

    public EditGate(Callback callback, Channel2 channel, int kind) {
        this.callback = callback;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        if (kind == 1) {
            callback.invoke(channel);
        }
        return Unit.INSTANCE;
    }
}
