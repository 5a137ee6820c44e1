package app.ui.actions;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;

/**
 * The "show" row of a hidden channel's menu. Kind 0 clears the channel's hidden flag, which is
 * then saved with the channel settings.
 */
public final class ChannelShowAction implements ua.a_2 {
    public final int kind;
    public final Channel2 channel;

    public ChannelShowAction(int kind, Channel2 channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object b() {
        // Bit 1 of the mask drops the category argument, so the channel's own flag changes.
        EpgRepository.updateFlag(TaskScheduler.channelSource, null, this.channel, false, 1);
        return kotlin.Unit.INSTANCE;
    }
}
