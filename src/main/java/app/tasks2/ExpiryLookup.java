package app.tasks2;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel2;
import app.refs.RequestOptions;

/**
 * The EPG cleanup's lookup of how far back a channel's cached guide is kept: the retention limit
 * when one is set, else the channel's catch-up archive start, else now. Unknown channels have none
 * (null), so their files are stale. Each lookup is counted in the shared counter.
 */
public final class ExpiryLookup {
    public final RequestOptions counter;
    public final int kind;
    public final Long retentionMillis;

    public ExpiryLookup(RequestOptions counter, int kind, Long retentionMillis) {
        this.counter = counter;
        this.kind = kind;
        this.retentionMillis = retentionMillis;
    }

    public final Object accept(Object channelId) {
        this.counter.count++;
        Channel2 channel = EpgRepository.findChannel(TaskScheduler.channelSource, (String) channelId);
        if (channel == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (this.retentionMillis != null) {
            return now - this.retentionMillis;
        }
        return channel.hasArchive ? channel.getArchiveStart() : now;
    }
}
