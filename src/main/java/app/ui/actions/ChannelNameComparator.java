/*
 * Orders SourceMap.ChannelName objects by name. Both names are lowercased with Locale.ROOT, so the
 * order does not change with the device locale.
 */
package app.ui.actions;

import app.core.SourceMap;
import app.util2.MiscUtils;

import java.util.Comparator;
import java.util.Locale;

public final class ChannelNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String string = ((SourceMap.ChannelName) obj).name;
        Locale locale = Locale.ROOT;
        return MiscUtils.nullSafeCompare(string.toLowerCase(locale), ((SourceMap.ChannelName) obj2).name.toLowerCase(locale));
    }
}
