/*
 * Binds one show and one channel to a two-argument callback so it can later run as a no-argument
 * function.
 */
package app.tasks2;

import app.model2.Channel2;
import app.model2.Show;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PairInvoker implements Function0 {
    public final Function2<Show, Channel2, Unit> callback;
    public final Show first;
    public final Channel2 second;

    public PairInvoker(Function2<? super Show, ? super Channel2, Unit> function2, Show show, Channel2 channel2) {
        this.callback = (Function2<Show, Channel2, Unit>) function2;
        this.first = show;
        this.second = channel2;
    }

    @Override
    public Object invoke() {
        // Passes show then channel, and returns Unit.INSTANCE.
        this.callback.invoke(this.first, this.second);
        return Unit.INSTANCE;
    }
}
