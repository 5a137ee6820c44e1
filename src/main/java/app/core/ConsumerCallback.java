/*
 * Callback that hands a Channel to a ValueAction when invoked. With kind 0 it passes only the
 * channel's title string; with any other kind it passes the Channel object itself. The consumer
 * therefore has to accept whichever type the chosen kind delivers.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import app.functions.ValueAction;
import kotlin.Unit;
import app.model2.Channel;

public final class ConsumerCallback implements Function0 {
    public final int kind;
    public final ValueAction consumer;
    public final Channel channel;

    public ConsumerCallback(ValueAction consumer, Channel channel, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    String name = channel.title;
                    consumer.invoke(name);
                    return Unit.INSTANCE;
                }
            default:
                {
                    consumer.invoke(channel);
                    return Unit.INSTANCE;
                }
        }
    }
}
