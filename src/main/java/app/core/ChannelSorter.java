package app.core;

/**
 * The orders a channel list can be sorted in.
 */
public final class ChannelSorter {
    public enum SortMode {
        Provider,
        Name,
        Frequency,
        Number
    }
}
