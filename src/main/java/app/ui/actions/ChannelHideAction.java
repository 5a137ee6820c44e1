package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.UiHelper;
import app.model2.Channel2;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The "hide" row of a channel's menu: marks the channel hidden, says so, and runs the caller's
 * refresh so that the list drops it.
 */
public final class ChannelHideAction implements ua.a_2 {
    public final Channel2 channel;
    public final kotlin.jvm.functions.Function0 callback;
    public final Activity activity;

    public ChannelHideAction(Channel2 channel, kotlin.jvm.functions.Function0 callback, Activity activity) {
        this.channel = channel;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        EpgRepository.updateFlag(TaskScheduler.channelSource, null, this.channel, true, 1);
        UiHelper.showMessage(this.activity, BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc), null);
        if (this.callback != null) {
            this.callback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
