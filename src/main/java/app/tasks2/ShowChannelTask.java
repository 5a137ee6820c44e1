/*
 * Fills the channel number overlay for a found channel, or hides its channel frame when there is
 * none, then schedules the owner's DismissTask on the owner's handler. The wait is the larger of
 * the DISPLAY_DELAY setting and a minimum picked from the SIZE setting. The task is stored in
 * pendingDismiss so it can be cancelled.
 */
package app.tasks2;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.UiHelper;
import app.collections.ListUtils;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core2.NetworkUtils;
import app.settings.Settings2;
import app.model2.Channel2;

public final class ShowChannelTask implements Runnable {
    public final Channel2 channel;
    public final ChannelNumberSwitch owner;

    public ShowChannelTask(ChannelNumberSwitch owner, Channel2 channel) {
        super();
        this.channel = channel;
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (this.channel != null) {
                // 0 is View.VISIBLE; the null case uses INVISIBLE rather than GONE, so the frame
                // keeps its space in the layout.
                this.owner.channelFrame.setVisibility(0);
                this.owner.channelIcon.bindChannel(this.channel);
                TextView channelTitle = this.owner.channelTitle;
                channelTitle.setText((CharSequence) UiHelper.formatNumberedName(this.owner.provider, this.channel));
                TextView showTitle = this.owner.showTitle;
                boolean keepAlive = false;
                long time = 0L;
                String title = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, this.channel, keepAlive, time, 6).getTitle();
                showTitle.setText((CharSequence) title);
            } else {
                this.owner.channelFrame.setVisibility(View.INVISIBLE);
            }
            ChannelNumberSwitch.DismissTask task = new ChannelNumberSwitch.DismissTask(this.owner, this.channel);
            Handler handlerInit = this.owner.handler;
            long l = Settings2.DISPLAY_DELAY.getLong(true);
            String[] elements = new String[]{"Huge", "Giant"};
            List<String> list = (List<String>) Arrays.asList(elements);
            List<String> listOf = Collections.singletonList("Large");
            // larger UI sizes keep the overlay visible longer
            long l2;
            // For example, SIZE "Huge" or "Giant" gives 2000 ms, "Large" 1500 ms and anything else
            // 1000 ms; with DISPLAY_DELAY at 1200 and size Large, the task waits 1500 ms.
            if (ListUtils.contains(list, Settings2.SIZE.getString(true))) {
                l2 = (long) ((float) 2 * 1000L);
            } else if (ListUtils.contains(listOf, Settings2.SIZE.getString(true))) {
                l2 = (long) ((float) 1000L * 1.5);
            } else {
                l2 = 1000L * (long) 1;
            }
            // The setting can lengthen the wait but never push it below the size minimum.
            handlerInit.postDelayed(task, Math.max(l, l2));
            // Recorded so that cancelDismiss can remove this task from the handler.
            this.owner.pendingDismiss = task;
        } catch (Exception ex) {
            // If filling the views throws, the error is reported and no dismiss task is posted for
            // this run.
            NetworkUtils.reportError(ex, null);
        }
    }
}
