/*
 * Orders Channel, Show and VodNode objects by the title each one displays, so that a mixed list
 * can be sorted by name. Any other type counts as a null title.
 */
package app.tasks2;

import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Show;
import app.util2.MiscUtils;

import java.util.Comparator;

public final class ChannelNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = null;
        String str2;
        if (obj instanceof Channel) {
            str2 = ((Channel) obj).title;
        } else {
            str2 = obj instanceof Show ? ((Show) obj).getDisplayTitle() : obj instanceof VodNode ? ((VodNode) obj).info.getTitle() : null;
        }
        if (obj2 instanceof Channel) {
            str = ((Channel) obj2).title;
        } else if (obj2 instanceof Show) {
            str = ((Show) obj2).getDisplayTitle();
        } else if (obj2 instanceof VodNode) {
            str = ((VodNode) obj2).info.getTitle();
        }
        // A title stays null when the object is none of the three types, and the null-safe compare
        // still handles it without throwing; how nulls rank against real titles is decided there.
        return MiscUtils.nullSafeCompare(str2, str);
    }
}
