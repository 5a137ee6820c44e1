/*
 * Function0 behind the channel manager menus, choosing one of four paths by mode. Mode 0 lists
 * channels gathered by forEachChannel under a channels/restricted title. Mode 1 lists the hidden
 * categories. Mode 2 reopens the manager through openIfAllowed. Any other mode builds the
 * manager's main bottom sheet. The list modes pass a title and a list, run through k0 with a
 * comparator, to showDialog on the same ManageDialog.
 */
package app.ui.actions;

import android.app.Activity;
import app.actions.ChoiceSupplier;
import app.channels.ChannelSortComparator;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.PremiumHelpAction;
import app.iptv.JsonArrayCollector;
import app.model2.Channel;
import app.tasks2.BottomSheet;
import appnovatica.tv.R;
import app.util.ObjectUtils;
import player.StringFormat;
import com.google.android.gms.internal.cast.m5_2;
import kotlin.Unit;
import java.util.ArrayList;
import app.items.DividerItem;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

public final class SettingsMenuAction implements Function0 {

    public final int mode;
    public final Activity activity;
    public final ManageDialog channelManager;

    public SettingsMenuAction(int modeId, Activity activity, ManageDialog dialog) {
        this.mode = modeId;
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
                ArrayList uiChannels = new ArrayList();
                TaskScheduler.INSTANCE.getClass();
                // uiChannels receives whatever the mode-2 JsonArrayCollector adds while
                // forEachChannel walks the shared channelSource, so the dialog list may be empty.
                TaskScheduler.channelSource.forEachChannel(null, new JsonArrayCollector(2, uiChannels));
                BaseApplication app = BaseApplication.instance;
                channelManager.showDialog(activity, StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_channels), "/", BaseApplication.AppAccess.get().getString(R.string.access_restricted)), ia.q_2.k0(uiChannels, new ChannelSortComparator(3)));
                return Unit.INSTANCE;
            case 1:
                BaseApplication app1 = BaseApplication.instance;
                // The title is built by StringFormat.concat from the categories string, "/" and
                // the hidden-status string.
                String title = StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories), "/", BaseApplication.AppAccess.get().getString(R.string.ch_manage_status_hidden));
                TaskScheduler.INSTANCE.getClass();
                Iterable uiChannels1 = EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 5);
                ArrayList unprintableUiChannels = new ArrayList();
                // Keep only the hidden categories
                for (Object obj : uiChannels1) {
                    // This is the opposite of CategoryManagerAction mode 1: only a hidden value
                    // equal to true keeps a category.
                    if (ObjectUtils.areEqual(((Channel) obj).meta().hidden, true)) {
                        unprintableUiChannels.add(obj);
                    }
                }
                channelManager.showDialog(activity, title, ia.q_2.k0(unprintableUiChannels, new LabelComparator<>(channelManager)));
                return Unit.INSTANCE;
            // ChannelManagerAction2 mode 1 uses this branch as its ChannelPickerDialog callback.
            case 2:
                channelManager.openIfAllowed(activity);
                return Unit.INSTANCE;
            default:
                BaseApplication app2 = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager);
                // The sheet's back action is the manager's own onClose, unlike the category
                // sheets, which go back through openIfAllowed.
                Function0<Unit> action = channelManager.onClose;
                BottomSheet sb = new BottomSheet(4, string, action);
                // Categories open ChannelMenuActions in mode 3 and channels open
                // ChannelManagerAction in mode 1, both with the same activity and manager.
                BottomSheet.addItem(sb, BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ChannelMenuActions(3, activity, channelManager), 65534);
                BottomSheet.addItem(sb, BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_channels), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new ChannelManagerAction(1, activity, channelManager), 65534);
                sb.addHeader(BaseApplication.AppAccess.get().getString(R.string.settings_extended));
                String string2 = BaseApplication.AppAccess.get().getString(R.string.clear_data_not_currently_used);
                // Under the extended header, this row passes a DividerItem and true as its fifth
                // argument, so its mask differs from the plain rows above.
                BottomSheet.addItem(sb, string2, null, null, false, true, new DividerItem(85), null, null, null, null, null, false, null, null, false, new ChoiceSupplier(24), 65486);
                String string3 = BaseApplication.AppAccess.get().getString(R.string.restore_original_state);
                String string4 = BaseApplication.AppAccess.get().getString(R.string.category_all_channels);
                // The label is built by m5_2.j from restore_original_state, " (",
                // category_all_channels and ")", and the row runs PremiumHelpAction in mode 2.
                BottomSheet.addItem(sb, m5_2.j(string3, " (", string4, ")"), null, null, false, false, new DividerItem(67), null, null, null, null, null, false, null, null, false, new PremiumHelpAction(activity, 2), 65502);
                sb.show(activity);
                return Unit.INSTANCE;
        }
    }
}
