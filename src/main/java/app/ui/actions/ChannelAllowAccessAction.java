package app.ui.actions;

import android.app.Activity;

import app.model2.Channel2;

/**
 * The "allow access" row of a restricted channel's menu. The work is ModelActionTask's mode 1: an
 * unlock first while the channel is locked, then the restricted flag is cleared and saved.
 */
public final class ChannelAllowAccessAction implements ua.a_2 {
    public final ModelActionTask task;

    public ChannelAllowAccessAction(Channel2 channel, Activity activity) {
        this.task = new ModelActionTask(channel, activity);
    }

    @Override
    public final Object b() {
        return this.task.b();
    }
}
