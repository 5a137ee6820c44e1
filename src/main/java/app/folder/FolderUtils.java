/*
 * Static helpers over VodNode trees: a recursive copy, plus two breadth-first passes that raise
 * adult flags from children and number nodes in visiting order. They also supply the localized
 * names of the movies and series root folders. Both passes take a list of roots and walk each
 * node's children list, and assignOrder's numbers feed the "prov" order in SortComparator.
 */
package app.folder;

import appnovatica.tv.R;

import com.google.android.gms.internal.play_billing.z5_2;

import app.collections.MapUtils;

import app.lang.Pair;

import app.serial.CharUtils;

import app.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;

public final class FolderUtils {
    /**
     * Adds a copy of original under newParent, then copies its children recursively beneath that
     * copy, keeping their order. The info object is shared, not copied, and attributes go into a
     * new LinkedHashMap. The copy is marked expanded, and fields not set here, such as lastIndex
     * and adult, are not carried over by this method.
     */
    public static void copyTree(VodNode newParent, VodNode original) {
        VodNode copy = new VodNode(newParent, original.kind);
        copy.expanded = true;
        copy.info = original.info;
        copy.position = original.position;
        copy.index = original.index;
        copy.label = original.label;
        copy.extraCode = original.extraCode;
        copy.cachedPath = original.cachedPath;
        copy.sourceUrl = original.sourceUrl;
        copy.firstIndex = original.firstIndex;

        LinkedHashMap linked = null;
        Map attributes = original.attributes;
        if (attributes != null) {
            ArrayList list = new ArrayList(attributes.size());
            for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
                Object key = entry.getKey();
                Object val = entry.getValue();
                list.add(new Pair<>(key, val));
            }
            linked = new LinkedHashMap(MapUtils.toMap(list));
        }
        copy.attributes = linked;

        newParent.children.add(copy);

        for (VodNode childOriginal : original.children) {
            copyTree(copy, childOriginal);
        }
    }

    // A node is marked adult when all of its children already are.
    public static void propagateFlags(List<VodNode> roots) {
        // Parents are visited before their children, so only the adult flags children hold at that
        // moment count. Leaf nodes and nodes already adult are left as they are, but the children
        // of already-adult nodes are still queued.
        LinkedList queue = new LinkedList(roots);
        while (!queue.isEmpty()) {
            VodNode node = (VodNode) queue.remove();
            CopyOnWriteArrayList<VodNode> children = node.children;
            if (!children.isEmpty()) {
                if (!ObjectUtils.areEqual(node.adult, Boolean.TRUE)) {
                    if (children == null || !children.isEmpty()) {
                        Iterator<VodNode> it = children.iterator();
                        do {
                            if (!it.hasNext()) {
                                node.adult = Boolean.TRUE;
                                break;
                            }
                        } while (ObjectUtils.areEqual(it.next().adult, Boolean.TRUE));
                    } else {
                        node.adult = Boolean.TRUE;
                    }
                }
                queue.addAll(children);
            }
        }
    }

    public static String getSeriesFolderName() {
        // A "vod-series" cache entry is used as given. Only the resource fallback has a lower-case
        // first character title-cased with the default locale, and an empty resource string is
        // returned unchanged.
        String val = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
        if (val == null) {
            val = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
            if (val.length() > 0) {
                char ch = val.charAt(0);
                val = z5_2.k(new StringBuilder(),
                        Character.isLowerCase(ch) ? CharUtils.titlecase(ch, Locale.getDefault()) : String.valueOf(ch),
                        val, 1);
            }
        }
        return val;
    }

    public static String getMoviesFolderName() {
        // Same rule as the series name, using the "vod-video" cache entry and the movies resource.
        String val = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
        if (val == null) {
            val = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
            if (val.length() > 0) {
                char ch = val.charAt(0);
                val = z5_2.k(new StringBuilder(),
                        Character.isLowerCase(ch) ? CharUtils.titlecase(ch, Locale.getDefault()) : String.valueOf(ch),
                        val, 1);
            }
        }
        return val;
    }

    // Numbers the nodes in breadth-first order.
    public static void assignOrder(List<VodNode> roots) {
        // Example: roots [A, B], where A has one child C, give A=0, B=1 and C=2.
        int index = 0;
        LinkedList queue = new LinkedList(roots);
        while (!queue.isEmpty()) {
            VodNode node = (VodNode) queue.remove();
            node.lastIndex = index;
            queue.addAll(node.children);
            index++;
        }
    }
}
