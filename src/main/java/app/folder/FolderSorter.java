/*
 * Sorts folder nodes with SortComparator, reading the sort key and group-first setting once, at
 * construction.
 */
package app.folder;

import java.util.List;
import java.util.TreeSet;

import app.settings.AppSettings;

import app.collections.ListUtils;

public final class FolderSorter {
    public String sortKey = AppSettings.sortKeyPref.resolve();
    public boolean groupFirst = AppSettings.groupFirstPref.isAvailable();

    public final List<VodNode> sortFolders(VodNode vodNode, List<VodNode> list) {
        String str = this.sortKey;
        // A TreeSet drops nodes that compare as 0, so fully tied nodes keep only one.
        TreeSet set = new TreeSet(new SortComparator(vodNode, this, str));
        set.addAll(list);
        return ListUtils.toList(set);
    }

}
