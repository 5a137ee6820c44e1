package tasks;

import app.channels.EpgRepository;
import app.channels.Services;
import kotlin.jvm.functions.Function0;

/**
 * A channel list by kind; kind 20 is every channel that the filters let through, sorted.
 */
public final class ChannelListSupplier implements Function0 {
    public final int kind;

    public ChannelListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 20:
            default:
                return EpgRepository.getProgramsForChannel(Services.channelStore, null, false, 62);
        }
    }
}
