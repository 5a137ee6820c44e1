/*
 * Function0 that, depending on mode, either shows the channel manager dialog with the all-channels
 * list or reopens the channel manager. Mode 0 fetches entries from EpgRepository and passes them
 * to showDialog; every other mode calls openIfAllowed.
 */
package app.ui.actions;

import android.app.Activity;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.ItemComparator;
import appnovatica.tv.R;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

public final class CategoryListAction implements Function0 {

    /**
     * Selects the branch in invoke: 0 lists all channels, and any other value reopens the manager.
     */
    public final int mode;
    public final Activity activity;
    public final ManageDialog channelManager;

    public CategoryListAction(int modeId, Activity activity, ManageDialog dialog) {
        this.mode = modeId;
        this.channelManager = dialog;
        this.activity = activity;
    }

    @Override // ua.Function0
    public final Object invoke() {
        int mode = this.mode;
        Activity activity1 = this.activity;
        ManageDialog channelManager1 = this.channelManager;
        switch (mode) {
            case 0:
                BaseApplication app = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.category_all_channels);
                TaskScheduler.INSTANCE.getClass();
                // The title comes from the category_all_channels string, and the list goes through
                // k0 together with ItemComparator(3) before showDialog receives it.
                channelManager1.showDialog(activity1, string, ia.q_2.k0(EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, null, false, 51), new ItemComparator(3)));
                return Unit.INSTANCE;
            default:
                channelManager1.openIfAllowed(activity1);
                return Unit.INSTANCE;
        }
    }
}
