/*
 * Builds the folder tree for one playlist entry, preferring a saved snapshot and falling back to
 * the entry's provider. getItems first decides from the cache file's age whether the snapshot may
 * be used, and if so rebuilds the tree from its flat list of path-and-node pairs. Otherwise it
 * fetches from the provider, orders and flags the result, and queues a fresh snapshot for writing
 * when caching is allowed. Either way the top-level nodes end up under one group node named after
 * the entry.
 */
package app.folder;

import app.tasks.PlaybackActionTask;

import app.serial.StringUtils;

import app.tasks2.DispatchTask;
import app.tasks2.DispatchTask2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.channels.CategoryManager;
import app.channels.ProfileManager;

import app.core2.NetworkUtils;

import app.settings.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;

import app.backup.FileCache.PlaylistCache;

import app.model2.GroupType;

import app.playback.BaseProvider;
import app.playback.PlaylistStore.PlaylistEntry;

public final class CachedContentSource extends SourceBase {
    public final PlaylistEntry node;
    /**
     * When true the saved snapshot is never read, although a freshly fetched tree is still written
     * back when caching is allowed.
     */
    public final boolean bypassCache;
    public final int sourceType;
    public final int rank;
    public final String title;

    public CachedContentSource(PlaylistEntry entry, boolean refresh) {
        this.node = entry;
        this.bypassCache = refresh;
        this.sourceType = 1;
        // The entry's id doubles as the priority that getPriority returns.
        this.rank = entry.id;
        this.title = entry.title;
    }

    @Override
    public final int getPriority() {
        return rank;
    }

    @Override
    public final String getName() {
        return title;
    }

    @Override
    public final int getType() {
        return sourceType;
    }

    @Override
    public final ArrayList<VodNode> getItems(CategoryManager.LoadState loadState) {
        PlaylistEntry entry = this.node;
        ArrayList<VodNode> result = new ArrayList<>();
        // Disabled entries, and entries whose profile request is refused, yield an empty list
        // before any cache or provider work.
        if (!entry.enabled) return result;
        if (!ProfileManager.isProfileRequestAllowed(entry)) return result;

        app.lang.Lazy<PlaylistCache> cacheProvider = new app.lang.Lazy<>(new DispatchTask(22, this));
        BaseProvider provider = entry.session;
        // Caching needs both a visible provider and the cacheEnabled setting; this flag also
        // decides whether fetched data is written back below.
        boolean cacheable = (provider == null ? null : provider).isVisible()
                && Settings2.cacheEnabled.get(true);
        boolean needsOffline = true;

        if (!bypassCache && cacheable) {
            // the cached copy is used while its file is younger than the configured timeout
            PlaylistCache playlistCache = cacheProvider.getValue();
            File cacheDir = BaseApplication.AppAccess.get().getCacheDir();
            long lastModified = new File(cacheDir, playlistCache.entry.fileName).lastModified();
            long ttlMs = StringUtils.minutesToMillis((int) Settings2.cacheTimeout.getLong(true));
            long now = System.currentTimeMillis();
            long lastErr = NetworkUtils.lastErrorTime;
            long expiry = ttlMs + lastModified;
            // The snapshot counts as stale when its modification time plus the timeout falls
            // before the current time plus NetworkUtils.lastErrorTime; with lastErrorTime 0, a
            // file written at T with timeout t is used until T + t.
            needsOffline = expiry < now + lastErr;
        }

        List<VodNode> nodes = (List) app.collections.EmptyLists.e;
        if (!needsOffline) {
            // The snapshot is a flat list of pairs, each holding the titles of a node's ancestors
            // and the node itself.
            ArrayList<app.lang.Pair> byPath = cacheProvider.getValue().entry.load();
            if (!byPath.isEmpty()) {
                ArrayList<VodNode> hierarchy = new ArrayList<>(100);
                nodes = hierarchy;
                HashMap<List<String>, VodNode> pathIndex = new HashMap<>(byPath.size());
                HashMap<VodNode, List<VodNode>> children = new HashMap<>(byPath.size());
                // One pass is enough because the snapshot was written breadth-first, so every
                // parent is indexed before its children arrive.
                for (app.lang.Pair entryNode : byPath) {
                    List<String> path = (List<String>) entryNode.e;
                    VodNode node = (VodNode) entryNode.j;
                    VodNode parent = null;
                    if (!path.isEmpty()) {
                        // An entry with an empty path, or whose path matches no indexed node,
                        // becomes a top-level node.
                        parent = pathIndex.get(path);
                    }
                    // Each node is indexed under ia.q_2.f0 of its path and title, the key its
                    // children carry as their path; two siblings with equal keys collide and the
                    // later one replaces the earlier in the index.
                    pathIndex.put(ia.q_2.f0(path, node.info.title), node);
                    if (parent == null) {
                        hierarchy.add(node);
                    } else {
                        List<VodNode> siblings = children.get(parent);
                        if (siblings == null) {
                            siblings = new ArrayList<>();
                            children.put(parent, siblings);
                        }
                        siblings.add(node);
                        node.parent = parent;
                    }
                }
                // Children are attached only after the whole list is read, and each parent
                // receives them in snapshot order.
                for (Map.Entry<VodNode, List<VodNode>> link : children.entrySet()) {
                    VodNode key = link.getKey();
                    key.children.addAll(link.getValue());
                }
            }
        }

        // Reached when the snapshot was skipped, stale or empty, so a fresh but empty snapshot
        // still triggers a fetch.
        if (nodes.isEmpty()) {
            BaseProvider fetchProvider = entry.session;
            List<VodNode> fetched = (fetchProvider == null ? null : fetchProvider)
                    .getVideos(null, loadState);
            // An empty fetch returns the empty result without touching the cache.
            if (fetched.isEmpty()) return result;

            FolderUtils.assignOrder(fetched);
            FolderUtils.propagateFlags(fetched);
            nodes = fetched;
            if (cacheable) {
                PlaylistCache playlistCache = cacheProvider.getValue();
                ArrayList<app.lang.Pair> snapshot = new ArrayList<>(1000);
                LinkedList<VodNode> scan = new LinkedList<>();
                scan.addAll(nodes);
                // Breadth-first walk that records every node with its ancestors' titles, the order
                // the reload loop above depends on.
                while (!scan.isEmpty()) {
                    VodNode current = scan.poll();
                    // A null element ends the walk, leaving any nodes still queued out of the
                    // snapshot.
                    if (current == null) break;
                    scan.addAll(current.children);
                    Iterable<VodNode> ancestors = current.getAncestors();
                    int capacity = ia.k_2.H(ancestors);
                    ArrayList<String> pathChain = new ArrayList<>(capacity);
                    for (VodNode anc : ancestors) {
                        pathChain.add(anc.info.title);
                    }
                    snapshot.add(new app.lang.Pair(pathChain, current));
                }
                app.backup.PlaylistEntry cacheEntry = playlistCache.entry_stream;
                // The snapshot is handed to NetworkUtils.scheduleDefault inside a
                // PlaybackActionTask rather than written here.
                NetworkUtils.scheduleDefault(
                        new PlaybackActionTask(22,
                                new DispatchTask2(cacheEntry, 12, snapshot))
                );
            }
        }

        if (!nodes.isEmpty()) {
            // Top-level nodes are reparented under one group titled after the entry, so the result
            // holds at most one element.
            VodNode group = new VodNode(null, GroupType.Group);
            group.info.title = entry.title;
            result.add(group);
            for (VodNode child : nodes) {
                child.parent = group;
                group.children.add(child);
            }
        }

        return result;
    }
}
