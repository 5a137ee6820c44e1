/*
 * Runs one search pass over the active playlist entries whose provider session offers a transform.
 * Each transform gets the group id, the shared search counter, the items and the result limit, and
 * returns the matching nodes. If the counter no longer equals this pass's group id, a newer search
 * has begun and the pass stops. Otherwise, the node under the sorter root whose position equals
 * the entry id gets a fresh SearchGroup child titled with the query. Every result is also reported
 * to the listener.
 */
package app.core;

import app.channels.TaskScheduler;
import app.model2.GroupType;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.tasks2.ItemCollector;
import app.folder.VodNode;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class SearchGroupUpdater implements ua.a_2 {

    public final int groupId;
    public final List items;
    public final String query;
    public final ItemCollector listener;

    public SearchGroupUpdater(int groupId, List items, String query, ItemCollector listener) {
        this.groupId = groupId;
        this.items = items;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public final Object b() {
        // The limit is read once per pass and used both as the transform argument and as the cap
        // applied to each result list.
        int list_cap = (int) Settings2.searchResultLimit.getLong(true);
        Iterable active_items = PlaylistStore.activeItems;
        // The first loop keeps only entries with a non-null session and transform. The second loop
        // rereads getTransform and checks it again before invoking it.
        ArrayList transform_entries = new ArrayList();
        Iterator iterator = active_items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) item;
            BaseProvider provider = entry.session;
            if (provider != null && provider.getTransform() != null) {
                transform_entries.add(item);
            }
        }

        int size = transform_entries.size();
        int index = 0;
        while (index < size) {
            Object element = transform_entries.get(index);
            index++;
            PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) element;
            BaseProvider provider_2 = entry.session;
            kotlin.jvm.functions.Function4 transform = provider_2.getTransform();
            if (transform != null) {
                int group_id = this.groupId;
                Integer group_id_wrapped = Integer.valueOf(group_id);
                List items = this.items;
                AtomicInteger atomic_int = SearchUtils.activeCounter;
                // A null result skips this entry with no tree change and no listener calls.
                List filtered = (List) transform.invoke(group_id_wrapped, atomic_int, ia.q_2.U(items), Integer.valueOf(list_cap));
                if (filtered != null) {
                    filtered = (List) ia.q_2.l0(filtered, list_cap);
                    // A newer search has started meanwhile.
                    if (group_id != atomic_int.get()) {
                        // Returning here also abandons every later entry, so a superseded pass
                        // leaves the tree and listener untouched from this point on.
                        return kotlin.Unit.INSTANCE;
                    }
                    TaskScheduler.INSTANCE.getClass();
                    // Only the first top-level node whose position equals the entry id is used.
                    CopyOnWriteArrayList<VodNode> roots = TaskScheduler.sorter.root.children;
                    VodNode playlist_group = null;
                    Iterator<VodNode> it_root = roots.iterator();
                    while (true) {
                        if (!it_root.hasNext()) {
                            break;
                        }
                        VodNode root = it_root.next();
                        if (root.position == entry.id) {
                            playlist_group = root;
                            break;
                        }
                    }

                    // When no node matches, the results are not attached anywhere but are still
                    // passed to the listener below.
                    if (playlist_group != null) {
                        CopyOnWriteArrayList<VodNode> children = playlist_group.children;
                        // An empty result keeps any earlier search group in place rather than
                        // removing it.
                        if (!filtered.isEmpty()) {
                            Iterator<VodNode> it_children = children.iterator();
                            VodNode replaced_group = null;
                            while (true) {
                                if (!it_children.hasNext()) {
                                    break;
                                }
                                VodNode child = it_children.next();
                                // Only the first SearchGroup child is replaced, so a node with one
                                // old search group ends up with exactly one new one.
                                if (child.kind == GroupType.SearchGroup) {
                                    replaced_group = child;
                                    break;
                                }
                            }

                            if (replaced_group != null) {
                                children.remove(replaced_group);
                            }

                            VodNode new_group = new VodNode(playlist_group, GroupType.SearchGroup);
                            BaseApplication app_instance = BaseApplication.instance;
                            String ctx_string = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.btn_search);
                            String query = this.query;
                            // For the query "news", the title is the btn_search string followed by
                            // ": news". sourceUrl keeps the raw query.
                            String group_name = ctx_string + ": " + query;
                            new_group.setName(group_name);
                            new_group.position = entry.id;
                            new_group.sourceUrl = query;

                            new_group.children.addAll(filtered);
                            children.add(new_group);

                            // Each result is re-stamped with the entry id and reparented to the
                            // new group, so it now hangs from the search group.
                            for (Object obj : filtered) {
                                VodNode child = (VodNode) obj;
                                child.position = entry.id;
                                child.parent = new_group;
                            }
                        }
                    }

                    // The listener receives the capped results in order, whether or not they were
                    // attached to the tree.
                    for (Object obj : filtered) {
                        this.listener.invoke((VodNode) obj);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
