/*
 * Long-pressing a channel view opens its context menu, scoped to the fragment's current group, and
 * always reports the press as consumed. When the menu finishes, ShowSelectedTask kind 1 reopens
 * that group in the fragment.
 */
package app.ui.actions;

import android.view.View;

import app.folder.VodNode;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    public final VodFragment fragment;

    public final VodNode channel;

    public ChannelLongClickListener(VodFragment vodFragment, VodNode vodNode) {
        this.fragment = vodFragment;
        this.channel = vodNode;
    }

    @Override
    public final boolean onLongClick(View view) {
        VodFragment vodFragment = this.fragment;
        d1.q_2 context = vodFragment.getContext();
        VodNode vodNode = vodFragment.currentGroup;
        ChannelContextMenu.showChannelMenuWithDefaults$default(context, this.channel, vodNode == null ? null : vodNode, false, new ShowSelectedTask(vodFragment, 1), 8);
        return true;
    }
}
