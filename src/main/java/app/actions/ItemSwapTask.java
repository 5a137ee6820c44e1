/*
 * A callback that swaps two panes in the StudioActivity's pane list, then lays out and refreshes
 * the panes so the screen follows the new order.
 */
package app.actions;

import java.util.Collections;

import kotlin.Unit;
import studio.daldefen.ottnavigator.StudioActivity;
import ua.a_2;

public final class ItemSwapTask implements a_2 {
    public final StudioActivity activity;
    public final int fromIndex;
    public final int toIndex;

    public ItemSwapTask(StudioActivity studioActivity, int fromIndex, int toIndex) {
        this.activity = studioActivity;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override // ua.a_2
    public final Object b() {
        int toIndex = this.toIndex;
        StudioActivity studioActivity = this.activity;
        // Collections.swap throws IndexOutOfBoundsException if either index is outside the list;
        // equal indices leave the list unchanged.
        Collections.swap(studioActivity.panes, this.fromIndex, toIndex);
        studioActivity.layoutPanes();
        studioActivity.refreshPanes();
        return Unit.INSTANCE;
    }
}
