/*
 * Runs one of two actions on a folder node, chosen by the kind code given at construction, and
 * returns Unit so it can serve as a Kotlin no-argument callback. Kind 0 submits a channel sync
 * task for the node once, and every other kind passes the node to the scheduler's sorter.
 */
package app.ui.actions;

import app.channels.ChannelSyncTask;
import app.channels.TaskScheduler;
import app.folder.VodNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final VodNode node;

    public DispatchAction(int kind, VodNode node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    TaskScheduler scheduler = TaskScheduler.INSTANCE;
                    VodNode node = this.node;
                    if (!node.status.loaded) {
                        TaskScheduler.submit(scheduler, new ChannelSyncTask(0, node));
                        // The flag is set right after submitting, so later kind 0 invocations on
                        // the same node skip the submit.
                        node.status.loaded = true;
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TaskScheduler.sorter.update(this.node);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1 takes the same path as kind 1.
            default:
                {
                    TaskScheduler.sorter.update(this.node);
                    return Unit.INSTANCE;
                }
        }
    }
}
