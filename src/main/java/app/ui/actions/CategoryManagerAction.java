/*
 * Function0 behind the channel manager's category screens, with the branch picked by mode. Mode 0
 * builds a bottom sheet with one row per visible category. Mode 1 opens the manage dialog with
 * only the categories not marked hidden. Modes 2 and above reopen the channel manager through
 * openIfAllowed. Mode 0's sheet uses a mode-2 instance of this class as its back action, so
 * leaving the sheet leads back to the manager.
 */
package app.ui.actions;

import android.app.Activity;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.model2.Channel;
import app.tasks2.BottomSheet;
import appnovatica.tv.R;
import app.util.ObjectUtils;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

public final class CategoryManagerAction implements Function0 {

    public final int mode;
    public final Activity activity;
    public final ManageDialog channelManager;

    public CategoryManagerAction(int modeId, Activity activity, ManageDialog dialog) {
        this.mode = modeId;
        this.channelManager = dialog;
        this.activity = activity;
    }

    /**
     * Shorthand for mode 0, the category bottom sheet.
     */
    public CategoryManagerAction(Activity activity, ManageDialog dialog) {
        this.mode = 0;
        this.activity = activity;
        this.channelManager = dialog;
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
                CategoryManagerAction backAction = new CategoryManagerAction(2, activity, channelManager);
                BottomSheet sb = new BottomSheet(4, string, backAction);
                TaskScheduler.INSTANCE.getClass();
                // Categories come from getVisibleChannels with argument 5 on the shared
                // channelSource. Each row shows the title and the category type's icon, and
                // selecting it runs a ChannelListTask for that category.
                for (Channel channel : (List<Channel>) EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5)) {
                    BottomSheet.addItem(sb, channel.title, null, null, false, false, null, channel.type.icon, null, null, null, null, false, null, null, false, new ChannelListTask(channelManager, activity, channel), 65438);
                }
                sb.show(activity);
                return Unit.INSTANCE;
            case 1:
                BaseApplication app1 = BaseApplication.instance;
                String string2 = BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories);
                TaskScheduler.INSTANCE.getClass();
                Iterable uiChannels = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                ArrayList unprintableUiChannels = new ArrayList();
                // Keep only the categories that are not hidden
                for (Object obj : uiChannels) {
                    // A category stays unless hidden compares equal to true, so a hidden value of
                    // false is kept as well.
                    if (!ObjectUtils.areEqual(((Channel) obj).meta().hidden, true)) {
                        unprintableUiChannels.add(obj);
                    }
                }
                // Before showDialog receives the rows, they pass through k0 with a
                // ByTitleComparator built from the same manager.
                channelManager.showDialog(activity, string2, ia.q_2.k0(unprintableUiChannels, new ByTitleComparator<>(channelManager)));
                return Unit.INSTANCE;
            case 2:
                channelManager.openIfAllowed(activity);
                return Unit.INSTANCE;
            default:
                channelManager.openIfAllowed(activity);
                return Unit.INSTANCE;
        }
    }
}
