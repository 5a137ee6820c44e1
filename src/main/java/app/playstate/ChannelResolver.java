package app.playstate;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.model2.Channel2;

/**
 * Picks the category in which a channel is opened. Kind 11 is the startup form: a stored category
 * id wins when that category still exists, else the channel's own category.
 */
public final class ChannelResolver {
    public final int kind;

    public ChannelResolver(int kind) {
        this.kind = kind;
    }

    public final Object resolve(Channel2 channel, Object categoryId) {
        Channel category = null;
        if (categoryId instanceof String) {
            category = EpgRepository.findChannel(TaskScheduler.channelSource, (String) categoryId, null, 2);
        }
        return category != null ? category : channel.category;
    }
}
