/*
 * Wraps one of two background jobs for CategoryManager as a Function0, and the constructor used
 * decides which one invoke runs. Kind 0 walks the movie or series root folders and gathers their
 * visible children, giving up with an empty list as soon as the shared counter no longer equals
 * the number it was created with. Kind 1 wraps a playlist entry in a CachedContentSource and hands
 * it to the manager's load with the given load state.
 */
package app.channels;

import app.collections.EmptyLists;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.playback.PlaylistStore;
import app.folder.CachedContentSource;
import app.folder.VodNode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One Function0 class covering two jobs, chosen by kind. Kind 0 collects visible child nodes of the
 * category roots. Kind 1 loads a playlist entry into the manager.
 */
public final class DeferredListTask implements Function0 {
    /**
     * 0 for the folder listing, 1 for the playlist load; invoke treats any value other than 0 as
     * the load.
     */
    public final int kind;
    public final CategoryManager manager;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    /**
     * Kind 1: flag goes to CachedContentSource, and extra holds the LoadState passed to load.
     */
    public DeferredListTask(CategoryManager.LoadState loadState, CategoryManager categoryManager, PlaylistStore.PlaylistEntry playlistEntry, boolean z) {
        this.kind = 1;
        this.manager = categoryManager;
        this.target = playlistEntry;
        this.flag = z;
        this.extra = loadState;
    }

    /**
     * Kind 0: flag picks movie folders over series, target is the shared counter and extra this
     * request's number; a null counter or number turns the early stop off.
     */
    public DeferredListTask(boolean z, CategoryManager categoryManager, AtomicInteger atomicInteger, Integer num) {
        this.kind = 0;
        this.flag = z;
        this.manager = categoryManager;
        this.target = atomicInteger;
        this.extra = num;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AtomicInteger atomicInteger = (AtomicInteger) this.target;
                Integer num = (Integer) this.extra;
                ArrayList arrayList = new ArrayList(1000);
                boolean z = this.flag;
                CategoryManager categoryManager = this.manager;
                ArrayList roots;
                if (z) {
                    roots = categoryManager.getMovieFolders(Boolean.TRUE);
                } else {
                    roots = categoryManager.getSeriesFolders(Boolean.TRUE);
                }
                for (Object obj : roots) {
                    VodNode vodNode = (VodNode) obj;
                    // Stop once a newer request has replaced this one.
                    if (atomicInteger != null && num != null && num.intValue() != atomicInteger.get()) {
                        return EmptyLists.INSTANCE;
                    }
                    // Hidden children are filtered out here, so the result holds only visible
                    // nodes, in root order.
                    Iterable children = CategoryManager.listChildren(categoryManager, vodNode, z, null, null, 12);
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : children) {
                        if (!categoryManager.isHidden((VodNode) obj2)) {
                            arrayList2.add(obj2);
                        }
                    }
                    arrayList.addAll(arrayList2);
                }
                return arrayList;
            }
            default: {
                PlaylistStore.PlaylistEntry entry = (PlaylistStore.PlaylistEntry) this.target;
                CategoryManager.LoadState loadState = (CategoryManager.LoadState) this.extra;
                CachedContentSource source = new CachedContentSource(entry, this.flag);
                this.manager.load(source, loadState);
                return Unit.INSTANCE;
            }
        }
    }
}
