/*
 * Kotlin Function0 that adds a VodNode to TaskScheduler.sorter or removes it, chosen by type, and
 * returns Unit.
 */
package app.ui.actions;

import app.channels.TaskScheduler;
import app.folder.VodNode;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ChannelActionTask2 implements Function0 {
    public final int type;
    public final VodNode node;

    public ChannelActionTask2(int type, VodNode node) {
        this.type = type;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        // Only type 0 adds the node. Every other value removes it and passes false as remove's
        // second argument.
        switch (this.type) {
            case 0: {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.sorter.add(this.node);
                return Unit.INSTANCE;
            }
            default: {
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.sorter.remove(this.node, false);
                return Unit.INSTANCE;
            }
        }
    }
}
