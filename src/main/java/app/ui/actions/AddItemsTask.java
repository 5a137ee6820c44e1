/*
 * Appends a batch of program items to a guide row's adapter and refreshes it, but only while the
 * row's view still carries the tag for this channel id. If the view has been rebound to another
 * channel, the batch is dropped.
 */
package app.ui.actions;

import app.core2.NetworkUtils;
import app.util.ObjectUtils;

import java.util.List;

public final class AddItemsTask implements Runnable {
    public final int channelTagId;
    public final GuideController.ChannelHolder holder;
    public final GuideController.ProgramAdapter disposal;
    public final List items;

    public AddItemsTask(int channelTagId, GuideController.ChannelHolder holder, GuideController.ProgramAdapter disposal, List items) {
        this.channelTagId = channelTagId;
        this.holder = holder;
        this.disposal = disposal;
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            // String.valueOf turns id 42 into "42", so the batch is applied only when the row's
            // tag was stored as that same string.
            if (ObjectUtils.areEqual(String.valueOf(this.channelTagId), this.holder.itemView.getTag())) {
                this.disposal.programs.addAll(this.items);
                this.disposal.refresh();
            }
        } catch (Exception ex) {
            // Any failure is reported rather than rethrown, so the posting thread never sees it.
            NetworkUtils.reportException(ex, null);
        }
    }
}
