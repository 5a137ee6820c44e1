/*
 * Orders device entries by lastSeen using a null-safe compare. The premium menu reverses this
 * order to list recent devices first.
 */
package actions;

import app.util2.MiscUtils;

import java.util.Comparator;

public final class DeviceTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return MiscUtils.nullSafeCompare(((PlaylistConfig.Item) a).lastSeen, ((PlaylistConfig.Item) b).lastSeen);
    }
}
