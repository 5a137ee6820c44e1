package app.channels;

import java.util.List;

/**
 * The watch history under the name that the continue list reads: see ChannelUtils.getFilteredList.
 */
public final class WatchHistory {
    private WatchHistory() {
    }

    /** The watched items of the given types (1 live, 2 archive…), newest first. */
    public static List getWatchedList(List types) {
        return ChannelUtils.getFilteredList(types);
    }
}
