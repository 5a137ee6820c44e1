/*
 * Function0 for channel manager navigation, with three behaviours chosen by mode. Mode 0 shows a
 * bottom sheet of visible categories, mode 1 opens a ChannelPickerDialog, and any other mode
 * reopens the channel manager. The two-argument constructor selects mode 2, the reopen case.
 */
package app.ui.actions;

import android.app.Activity;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.tasks2.BottomSheet;
import appnovatica.tv.R;
import kotlin.Unit;
import java.util.List;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

public final class ChannelManagerAction2 implements Function0 {

    public final int mode;
    public final Activity activity;
    public final ManageDialog channelManager;

    public ChannelManagerAction2(int modeId, Activity activity, ManageDialog dialog) {
        this.mode = modeId;
        this.activity = activity;
        this.channelManager = dialog;
    }

    public ChannelManagerAction2(Activity activity, ManageDialog dialog) {
        this.mode = 2;
        this.channelManager = dialog;
        this.activity = activity;
    }

    @Override // ua.Function0
    public final Object invoke() {
        int mode = this.mode;
        Activity activity = this.activity;
        ManageDialog channelManager = this.channelManager;
        switch (mode) {
            case 0:
                BaseApplication app = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories);
                // The back action is CategoryManagerAction in mode 3, which falls to its default
                // branch and calls openIfAllowed on the same manager.
                CategoryManagerAction backAction = new CategoryManagerAction(3, activity, channelManager);
                BottomSheet sb = new BottomSheet(4, string, backAction);
                TaskScheduler.INSTANCE.getClass();
                for (Channel channel : (List<Channel>) EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5)) {
                    // The mask 65438 tells addItem which arguments are left at their defaults;
                    // each row gets its own ChannelListTask callback.
                    BottomSheet.addItem(sb, channel.title, null, null, false, false, null, channel.type.icon, null, null, null, null, false, null, null, false, new ChannelListTask(activity, channel, channelManager), 65438);
                }
                sb.show(activity);
                return Unit.INSTANCE;
            case 1:
                // Picking a channel runs SettingsMenuAction in mode 2, which calls openIfAllowed
                // on this same manager.
                SettingsMenuAction onPicked = new SettingsMenuAction(2, activity, channelManager);
                // The dialog is only constructed here, with the activity, the callback and 38;
                // invoke keeps no reference to it.
                new ChannelPickerDialog(activity, null, null, onPicked, null, 38);
                return Unit.INSTANCE;
            default:
                channelManager.openIfAllowed(activity);
                return Unit.INSTANCE;
        }
    }
}
