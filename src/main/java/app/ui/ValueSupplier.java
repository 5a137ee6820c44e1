/*
 * Supplies content for a channel on demand. Kind 0 gives a pair of the channel and null, and any
 * other kind fetches the channel's programs from the catch-up list with options false and 62.
 */
package app.ui;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.lang.Pair;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {

    public final int kind;
    public final Channel channel;

    public ValueSupplier(Channel channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        return this.kind != 0
                ? EpgRepository.getProgramsForChannel(TaskScheduler.catchupChannels, this.channel, false, 62)
                : new Pair(this.channel, (Object) null);
    }
}
