/*
 * Filters the children of a VOD fragment's current group to those with a tag that matches the
 * stored query, sorts the hits with the fragment's navigation state and replaces the grid's items
 * with them. Nodes with null or empty tags never match, and each node is added at most once
 * because the tag loop stops at its first hit.
 */
package app.ui.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.folder.VodNode;
import app.grid.GridPresenter;

public final class SearchChannelsAction implements ua.a_2 {

    public final VodFragment owner;
    public final String query;

    public SearchChannelsAction(VodFragment owner, String str) {
        this.owner = owner;
        this.query = str;
    }

    @Override
    public final Object b() {
        VodFragment vodFragment = this.owner;
        VodNode vodNode = vodFragment.currentGroup;
        CopyOnWriteArrayList<VodNode> children = (vodNode != null ? vodNode : null).children;
        ArrayList filtered = new ArrayList();
        // Iterating the copy-on-write list walks a snapshot, so children changed in the meantime
        // do not break the loop.
        for (VodNode vodNode2 : children) {
            List<String> tags = vodNode2.info.getTags();
            boolean isQueryHit = false;
            if (tags != null && !tags.isEmpty()) {
                for (String str : tags) {
                    if (db.k_2.X(str, this.query)) {
                        isQueryHit = true;
                        break;
                    }
                }
            }
            if (isQueryHit) {
                filtered.add(vodNode2);
            }
        }
        ArrayList mutableList = new ArrayList(filtered);
        GridPresenter<VodNode> gridPresenter = vodFragment.itemAdapter;
        if (gridPresenter == null) {
            gridPresenter = null;
        }
        VodNode vodNode3 = vodFragment.currentGroup;
        gridPresenter.replaceItems(vodFragment.navigationState.sortFolders(vodNode3 != null ? vodNode3 : null, mutableList));
        return kotlin.Unit.INSTANCE;
    }
}
