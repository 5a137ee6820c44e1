/*
 * Flips or hides a VOD node in the shared category manager held by TaskScheduler.sorter. Kind 0
 * passes the negation of the node's current membership to setLastChild, so a node already
 * contained gets false and one not contained gets true. Any other kind hides the node as a group.
 */
package app.ui.actions;

import kotlin.Unit;
import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;

public final class FavoriteToggleTask implements Function0 {
    public final int kind;
    public final VodNode channel;

    public FavoriteToggleTask(int i, VodNode vodNode) {
        this.kind = i;
        this.channel = vodNode;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CategoryManager categoryManager = TaskScheduler.sorter;
                VodNode vodNode = this.channel;
                categoryManager.setLastChild(vodNode, !categoryManager.contains(vodNode));
                return Unit.INSTANCE;
            default:
                TaskScheduler.sorter.hideGroup(this.channel);
                return Unit.INSTANCE;
        }
    }
}
