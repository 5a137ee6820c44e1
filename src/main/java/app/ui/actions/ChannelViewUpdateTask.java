/*
 * Finishes switching the guide to another channel source. It closes the progress dialog, makes the
 * chosen Channel the host's sourceList and shows its title. When refresh is false, it also saves
 * the title under config key "117" and hands data to the channel adapter. When refresh is true, it
 * keeps the current list and only calls updateTimeline(0, false).
 */
package app.ui.actions;

import java.util.List;

import app.channels.AppInitializer;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.model2.Channel;
import app.playstate.ConfigLoader;
import app.tasks2.DelayedProgressDialog;

public final class ChannelViewUpdateTask implements Runnable {
    public final DelayedProgressDialog dialog;
    public final GuideController host;
    public final Channel menu;
    public final boolean refresh;
    public final List data;

    public ChannelViewUpdateTask(DelayedProgressDialog dialog, GuideController host, Channel menu, boolean refresh, List data) {
        this.dialog = dialog;
        this.host = host;
        this.menu = menu;
        this.refresh = refresh;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            // The dialog is dismissed first, so it closes even when the later UI steps fail. A
            // failure in this block returns before any of them run.
            this.dialog.dismiss();
            this.host.sourceList = this.menu;
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
            return;
        }

        boolean refresh = this.refresh;
        final GuideController host = this.host;
        try {
            // Only a non-refresh switch persists the title, so a refresh leaves the stored value
            // as it was.
            if (!refresh) {
                TaskScheduler.INSTANCE.getClass();
                AppInitializer loader = TaskScheduler.loader;
                String menuTitle = this.menu.title;
                loader.getClass();
                ConfigLoader.putString("117", menuTitle);
            }

            host.titleView.setText(this.menu.title);
            host.sourceList = this.menu;

            // The adapter's channel list is replaced only on a non-refresh switch; a refresh
            // reuses the list already shown.
            if (!refresh) {
                host.channelAdapter.channels = this.data;
                host.channelAdapter.refresh();
            }

            if (refresh) {
                host.updateTimeline(0, false);
            }
            return;
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
