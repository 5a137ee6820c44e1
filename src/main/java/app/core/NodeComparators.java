package app.core;

import app.channels.ChannelCache;
import app.channels.ChannelState;
import app.channels.TaskScheduler;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * The sort orders of the lists: channels (by number, then playlist order, then name, as the
 * settings say), categories (the app's own lists first), programmes (by start) and VOD nodes (by
 * title). The flags are set from the settings when they are applied.
 */
public final class NodeComparators {
    public static boolean groupFirst;
    public static boolean sortByName;
    public static boolean reverseOrder;
    /**
     * Channels can be moved by hand in the channel menu.
     */
    public static boolean allowRearrange = true;
    public static boolean numberingDisabled;
    public static boolean favoritesNumbered;
    /**
     * Sorted channels get their position in the list recorded.
     */
    public static boolean numberingEnabled = true;
    public static boolean indexingEnabled;
    /**
     * The chosen sort option and comparator name, as the settings screen last applied them.
     */
    public static Object activeOption;
    public static Object comparator;

    private NodeComparators() {
    }

    private static int compareText(String a, String b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a != null ? a : "", b != null ? b : "");
    }

    private static final Comparator<Channel2> CHANNELS = (a, b) -> {
        int result = 0;
        if (groupFirst && a.category != null && b.category != null) {
            result = Integer.compare(a.category.order, b.category.order);
        }
        if (result == 0) {
            // The places given by hand (the channel menu's "Position rearrange") come first.
            Integer ra = ChannelCache.minRank(a);
            Integer rb = ChannelCache.minRank(b);
            result = Integer.compare(ra != null ? ra : Integer.MAX_VALUE, rb != null ? rb : Integer.MAX_VALUE);
        }
        if (result == 0 && !sortByName) {
            // Channels without a number come after the numbered ones.
            int na = a.number > 0 ? a.number : Integer.MAX_VALUE;
            int nb = b.number > 0 ? b.number : Integer.MAX_VALUE;
            result = Integer.compare(na, nb);
            if (result == 0) {
                result = Integer.compare(a.order, b.order);
            }
        }
        if (result == 0) {
            result = compareText(a.name, b.name);
        }
        return reverseOrder ? -result : result;
    };

    private static final Comparator<Object> ANY = (a, b) -> {
        if (a instanceof Channel2 && b instanceof Channel2) {
            return CHANNELS.compare((Channel2) a, (Channel2) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            @SuppressWarnings("unchecked")
            int result = ((Comparable<Object>) a).compareTo(b);
            return result;
        }
        return compareText(String.valueOf(a), String.valueOf(b));
    };

    /**
     * The comparator of list items: channels in channel order, others in their natural order.
     */
    public static Comparator<Object> create(Object unused) {
        return ANY;
    }

    public static List sortNodes(Collection items, Object unused) {
        ArrayList list = new ArrayList(items);
        list.sort(ANY);
        return list;
    }

    public static List sort(Collection items, Object unused) {
        return sortNodes(items, unused);
    }

    public static Collection sorted(Collection items, Object unused) {
        return sortNodes(items, unused);
    }

    /**
     * The channels of a category in its own sort order (its menu's "Select sort order": 0 most
     * watched first, 1 playlist order, 2 name, 3 number), else in channel order.
     */
    public static List sortChannels(Collection channels, Channel category) {
        Integer mode = category != null ? category.meta().sort : null;
        if (mode == null) {
            return sortNodes(channels, null);
        }
        ArrayList<Channel2> list = new ArrayList<>(channels);
        list.sort(mode == 0 ? Comparator.comparingInt((Channel2 c) -> -ChannelState.watchCount(c))
                : mode == 1 ? Comparator.comparingInt(ChannelCache::minOrder)
                : mode == 3 ? Comparator.comparingInt((Channel2 c) -> ChannelCache.resolveNumber(TaskScheduler.provider, c, category, 6))
                : (a, b) -> compareText(a.name, b.name));
        return list;
    }

    /**
     * Categories: the app's own lists first, in their kind's order, then the playlist's groups in
     * their playlist order, then by title.
     */
    public static Comparator<Channel> forCategories(Object unused) {
        return (a, b) -> {
            boolean sa = a.type.isSpecial();
            boolean sb = b.type.isSpecial();
            if (sa != sb) {
                return sa ? -1 : 1;
            }
            int result = sa ? Integer.compare(a.type.ordinal(), b.type.ordinal()) : Integer.compare(a.order, b.order);
            if (result == 0) {
                result = compareText(a.title, b.title);
            }
            if (result == 0) {
                result = compareText(a.id, b.id);
            }
            return result;
        };
    }

    /**
     * Programmes by start, then title.
     */
    public static int compare(Show show, Object other) {
        Show that = (Show) other;
        int result = Long.compare(show.getStartMillis(), that.getStartMillis());
        return result != 0 ? result : compareText(show.getTitle(), that.getTitle());
    }

    /**
     * VOD nodes by title.
     */
    public static int compare(VodNode node, Object other) {
        VodNode that = (VodNode) other;
        String a = node.info != null ? node.info.title : null;
        String b = that.info != null ? that.info.title : null;
        return compareText(a, b);
    }
}
