package pf;

import java.util.Comparator;

import app.model2.Channel2;

/**
 * Orders a playlist's channels by name, ignoring case (the provider's "sort by name" option).
 */
public final class ChannelSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return String.CASE_INSENSITIVE_ORDER.compare(((Channel2) a).name, ((Channel2) b).name);
    }
}
