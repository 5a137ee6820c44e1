package app.channels;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import display.ChannelErrorStats;

/**
 * Channel states that the channel icons show; state.blocked holds the channels that failed to
 * play three times or more within the last hour.
 */
public final class ChannelLists {
    public static final State state = new State();

    private ChannelLists() {
    }

    /** The visible channel lists (see EpgRepository.getVisibleChannels), as the rename dialog asks for them. */
    public static java.util.List select(EpgRepository repo, int mask) {
        return EpgRepository.getVisibleChannels(repo, mask);
    }

    public static final class State {
        public final Blocked blocked = new Blocked();
    }

    public static final class Blocked {
        public final boolean contains(Object item) {
            if (!(item instanceof Channel2)) {
                return false;
            }
            ChannelErrorStats.Entry entry = TaskScheduler.channelSource.errorStats.cache.get(((Channel2) item).id);
            long hourAgo = System.currentTimeMillis() + NetworkUtils.timeOffset - 3600000L;
            return entry != null && entry.count >= 3 && entry.lastTime > hourAgo;
        }
    }
}
