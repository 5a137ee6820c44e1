/*
 * Callback given to the auto-next confirm sheet. It adds the node to the shared sorter's
 * bookmarks, then has the controller play it with both flags true, and returns Unit;
 * ReloadCallback instead passes false for both flags and adds no bookmark.
 */
package studio.daldefen.ottnavigator;

import kotlin.Unit;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;

import app.folder.VodNode;

public final class MarkWatchedAndPlayNext implements ua.a_2 {
    public final VodNode node;
    public final VodPlayController controller;

    public MarkWatchedAndPlayNext(VodNode vodNode, VodPlayController VodPlayController) {
        this.node = vodNode;
        this.controller = VodPlayController;
    }

    @Override
    public final Object b() {
        CategoryManager sorter = TaskScheduler.sorter;
        VodNode node = this.node;
        sorter.addBookmark(node);
        this.controller.playNext(node, true, true);
        return Unit.INSTANCE;
    }
}
