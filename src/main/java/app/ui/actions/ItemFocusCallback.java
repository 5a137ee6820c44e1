package app.ui.actions;

import app.folder.VodNode;
import kotlin.jvm.functions.Function0;

/**
 * Focus action of a VOD item: the same work as {@link ShowDescriptionTask} of the same mode (1
 * describes the item in the screen's description view).
 */
public final class ItemFocusCallback implements Function0 {
    public final ShowDescriptionTask task;

    public ItemFocusCallback(VodFragment fragment, VodNode node, int mode) {
        this.task = new ShowDescriptionTask(fragment, node, mode);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
