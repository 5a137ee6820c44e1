/*
 * Long-click listener that runs one of three actions chosen by kind, casting target and argument
 * to the types that kind expects. Kind 0 forwards the argument to a BrowseMenuPresenter's
 * onItemClicked. Kind 1 opens the channel context menu for a VOD node in a PlainVodFragment, and
 * any other kind opens it for the selected node inside a VodFragment's current group. Every branch
 * returns true, so the long click is always reported as handled.
 */
package app.browse;

import android.view.View;

import app.tasks2.DispatchTask;

import app.ui.actions.ActionRunner;
import app.ui.actions.ChannelContextMenu;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.VodFragment;

import app.folder.VodNode;


import app.util.ObjectUtils;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LongClickDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                BrowseMenuPresenter presenter = (BrowseMenuPresenter) this.target;
                Object item = this.argument;
                presenter.onItemClicked(item);
                return true;
            case 1:
                VodNode node = (VodNode) this.target;
                PlainVodFragment fragment = (PlainVodFragment) this.argument;
                // The loading and empty placeholder rows get no context menu.
                if (ObjectUtils.areEqual(node, fragment.loadingItem) || ObjectUtils.areEqual(node, fragment.emptyItem)) {
                    return true;
                }
                d1.q_2 ctx = fragment.L();
                VodNode group = null;
                // For this kind the menu gets no group, and its callback is a DispatchTask built
                // on the fragment.
                ChannelContextMenu.showChannelMenuWithDefaults(ctx, node, group, false, new DispatchTask(29, fragment), 12);
                return true;
            default:
                VodFragment vodFragment = (VodFragment) this.target;
                VodNode selected = (VodNode) this.argument;
                d1.q_2 ctx2 = vodFragment.L();
                VodNode group2 = vodFragment.currentGroup;
                ChannelContextMenu.showChannelMenuWithDefaults(ctx2, selected, group2 == null ? null : group2, false, new ActionRunner(1, vodFragment), 8);
                return true;
        }
    }
}
