package app.ui.actions;

import app.channels.ChannelInfo;
import app.channels.TaskScheduler;
import app.model2.Channel2;

/**
 * The child-mode row of a channel's menu. Kind 1 toggles whether the channel is allowed in child
 * mode (TRUE or cleared to null) and queues a save of the channel settings.
 */
public final class ChildModeAction implements ua.a_2 {
    public final int kind;
    public final Channel2 channel;

    public ChildModeAction(int kind, Channel2 channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object b() {
        ChannelInfo info = this.channel.settings();
        info.child = Boolean.TRUE.equals(info.child) ? null : Boolean.TRUE;
        TaskScheduler.provider.persistThrottle.request();
        return kotlin.Unit.INSTANCE;
    }
}
