package app.ui.actions;

import app.channels.TaskScheduler;
import app.folder.VodNode;
import functions.Action;
import lang.Done;

/**
 * Adds the node to the scheduler's sorter for type 0, and removes it for any other type.
 */
public final class ChannelActionTask2 implements Action {
    public final int type;
    public final VodNode node;

    public ChannelActionTask2(int type, VodNode node) {
        this.type = type;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.sorter.add(this.node);
                return Done.INSTANCE;
            }
            default: {
                TaskScheduler.INSTANCE.getClass();
                // The false flag is passed through to the sorter unchanged.
                TaskScheduler.sorter.remove(this.node, false);
                return Done.INSTANCE;
            }
        }
    }
}
