package app.tasks2;

import android.view.View;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.settings.Settings2;
import app.ui.actions.VodFragment;

/**
 * Click on an item of the VOD screen (kind 1): a folder opens in the screen, any other item
 * opens its details dialog, or plays at once when "show info before VOD" is off.
 */
public final class ChannelClickListener implements View.OnClickListener {
    public final VodNode node;
    public final int kind;
    public final VodFragment fragment;

    public ChannelClickListener(VodNode node, int kind, VodFragment fragment) {
        this.node = node;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.node.isBrowsable()) {
                this.fragment.openGroup(this.node, null, false);
            } else if (Settings2.showInfoBeforeVod.getBoolean(true)) {
                new VodInfoDialog(this.node, false).onShow(this.fragment.L());
            } else {
                // Played as the info's play button plays it.
                CategoryManager.showGroupPrompt(TaskScheduler.sorter, this.fragment.L(), this.node, 28);
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
