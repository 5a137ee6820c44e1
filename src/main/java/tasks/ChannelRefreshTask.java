package tasks;

import java.util.LinkedHashMap;
import java.util.Map;

import app.channels.ChannelCache;
import app.channels.ChannelMeta;
import app.core.JsonBuffer;
import app.core2.LockedCache;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A channel-cache step by kind; kind 14 stores the category labels (folder, hidden, order…) that
 * differ from the defaults, replacing the stored set.
 */
public final class ChannelRefreshTask implements Function0 {
    public final int kind;
    public final ChannelCache cache;

    public ChannelRefreshTask(int kind, ChannelCache cache) {
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 14:
            default: {
                JsonBuffer buffer = new JsonBuffer();
                Map<String, String> map = new LinkedHashMap<>();
                for (Object element : this.cache.channelLabels.entries()) {
                    LockedCache.CacheEntry entry = (LockedCache.CacheEntry) element;
                    ChannelMeta meta = (ChannelMeta) entry.value;
                    if (meta != null && !meta.isDefault()) {
                        map.put((String) entry.key, meta.toJson(buffer));
                    }
                }
                ConfigRegistry.channelLabels.save(new CacheEntry(null, map, null, 11));
                return Unit.INSTANCE;
            }
        }
    }
}
