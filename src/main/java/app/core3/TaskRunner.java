/*
 * Runs one of two jobs on b(), chosen by kind. Kind 0 writes a time value for a String key into
 * the cached config extras. Any other kind re-sorts a VodFragment's current group and pushes the
 * result to its adapter. So the payload must be a String for kind 0 and a VodFragment otherwise.
 */
package app.core3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core2.NetworkUtils;

import app.folder.FolderSorter;
import app.folder.VodNode;

import app.ui.actions.VodFragment;

import app.grid.GridPresenter;

import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;

import app.collections.EmptyMaps;

public final class TaskRunner implements ua.a_2 {

    public final int kind;
    public final Object payload;

    @Override
    public final Object b() {
        int i = this.kind;
        Object payload = this.payload;
        switch (i) {
            case 0:
                return updateSegmentTimestamp(payload);
            default:
                return refreshVodListingFallback(payload);
        }
    }

    /**
     * Copies the existing extras into a LinkedHashMap so other keys survive, then overwrites only
     * this key and saves the whole map back.
     */
    private Object updateSegmentTimestamp(Object payload) {
        ConfigRegistry registry = ConfigRegistry.INSTANCE;
        registry.getClass();
        CacheEntry entry = ConfigLoader.load(registry, null);
        Map existing;
        if (entry == null || (existing = entry.extras) == null) {
            existing = EmptyMaps.e;
        }
        Map updated = new LinkedHashMap<>(existing);
        String key = (String) payload;
        app.lang.Lazy handler = NetworkUtils.sharedLogger;
        // Clock milliseconds become whole seconds, are narrowed to int and have the constant
        // subtracted. For example, 1625769800500 ms gives 1625769800, which is stored as "62".
        // DelayedRefresh adds the constant back when it reads this.
        updated.put(key, String.valueOf(
                (int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000) - 1625769738
        ));
        // The new entry carries only the extras map; its other fields are null.
        registry.save(new CacheEntry(null, updated, null, 11));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Needs currentGroup, itemAdapter and navigationState set on the fragment. The children are
     * copied from the CopyOnWriteArrayList into a plain list, handed with the group to
     * sortFolders, and the result replaces the adapter's items.
     */
    private Object refreshVodListingFallback(Object payload) {
        VodFragment fragment = (VodFragment) payload;
        VodNode current = fragment.currentGroup;
        if (current == null) {
            current = null;
        }
        CopyOnWriteArrayList nodes = current.children;
        ArrayList children = new ArrayList<>(nodes);
        GridPresenter adapter = fragment.itemAdapter;
        if (adapter == null) {
            adapter = null;
        }
        FolderSorter sorter = fragment.navigationState;
        VodNode group = fragment.currentGroup;
        adapter.replaceItems(sorter.sortFolders(group != null ? group : null, children));
        return kotlin.Unit.INSTANCE;
    }

    public TaskRunner(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
