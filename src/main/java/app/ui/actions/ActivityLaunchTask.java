/*
 * Wraps one of two channel actions in a Function0, with the branch fixed by which constructor
 * built the object. Mode 0 opens the channel actions menu through ChannelMenus.showActions. Mode 1
 * flags the channel in the channel source, runs the supplied action at once, and then constructs a
 * ChannelPickerDialog that also gets a ChannelActionHandler built from the same channel and
 * action.
 */
package app.ui.actions;

import android.app.Activity;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.model2.Channel;

public final class ActivityLaunchTask implements Function0 {
    public final int mode;
    public final Activity activity;
    public final Function0 action;
    public final Channel channel;

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Channel channel = this.channel;
                Function0 action = this.action;
                ChannelMenus.showActions(this.activity, action, null, channel);
                return Unit.INSTANCE;
            default:
                Channel channel2 = this.channel;
                EpgRepository.updateFlag(TaskScheduler.channelSource, channel2, null, true, 2);
                Function0 action2 = this.action;
                // The action is optional here: null is skipped, and the same possibly-null
                // reference is still handed to the handler and the dialog.
                if (action2 != null) {
                    action2.invoke();
                }
                ChannelActionHandler updateAction = new ChannelActionHandler(channel2, action2, 0);
                Activity activity = this.activity;
                new ChannelPickerDialog(activity, null, channel2, action2, updateAction, 18);
                return Unit.INSTANCE;
        }
    }

    public ActivityLaunchTask(Channel channel, Activity activity, Function0 action) {
        this.mode = 0;
        this.channel = channel;
        this.activity = activity;
        this.action = action;
    }

    public ActivityLaunchTask(Channel channel, Function0 action, Activity activity) {
        this.mode = 1;
        this.channel = channel;
        this.action = action;
        this.activity = activity;
    }
}
