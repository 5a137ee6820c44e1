/*
 * Builds the channel-manager menu as a ua.a_2 action whose b() either opens the ManageDialog (mode
 * 0) or, for any other mode, builds and shows a bottom sheet of channel-manager entries. The sheet
 * rows are labelled from string resources. Each row carries its own action object built from the
 * same activity and owner, so the sheet itself holds no selection logic. Optional rows are a
 * favourites row and one row per active playlist, added only under the conditions below. Both
 * branches return kotlin.Unit.
 */
package app.ui.actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.playback.PlaylistStore;
import app.settings.Settings2;
import app.tasks2.ActionTask3;
import app.tasks2.BottomSheet;
import app.tasks2.DispatchTask3;
import app.items.DividerItem;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelManagerAction implements ua.a_2 {
    /**
     * Selects the branch in b(): 0 delegates to the owner, and any other value builds the sheet.
     */
    public final int mode;
    public final ManageDialog owner;
    public final Activity activity;

    public ChannelManagerAction(int mode, Activity activity, ManageDialog owner) {
        this.mode = mode;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        int mode = this.mode;
        Activity activity = this.activity;
        ManageDialog owner = this.owner;
        switch (mode) {
            case 0:
                // Mode 0 only hands the activity to the owner; no sheet is built.
                owner.openIfAllowed(activity);
                return kotlin.Unit.INSTANCE;
            default:
                // addItem takes many positional arguments. The icon-like numbers such as 1724 and
                // the trailing 65470 are passed as they stand and must keep their positions.
                BottomSheet sheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_channels), new ChannelManagerAction2(activity, owner));
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.category_all_channels), null, null, false, false, null, 1724, null, null, null, null, false, null, null, false, new CategoryListAction(0, activity, owner), 65470);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.category_by_categories), null, null, false, false, null, 2268, null, null, null, null, false, null, null, false, new CategoryManagerAction(activity, owner), 65470);
                BottomSheet.addItem(sheet, StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.mass_hide_header), ", ", BaseApplication.AppAccess.get().getString(R.string.channel_more_hide_desc)), null, null, false, false, null, 2154, null, null, null, null, false, null, null, false, new ChannelManagerAction2(0, activity, owner), 65470);
                BottomSheet.addItem(sheet, StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_filters), ": ", BaseApplication.AppAccess.get().getString(R.string.ch_manage_status_hidden)), null, null, false, false, null, 1742, null, null, null, null, false, null, null, false, new DispatchTask3(owner, 24, activity), 65470);
                BottomSheet.addItem(sheet, StringFormat.concat(BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_filters), ": ", BaseApplication.AppAccess.get().getString(R.string.access_restricted)), null, null, false, false, null, 777, null, null, null, null, false, null, null, false, new SettingsMenuAction(0, activity, owner), 65470);
                // The stored FAVORITES_POSITION is read as a long and narrowed to int, and the row
                // appears only when the result is zero or more; for example, -1 hides it while 0
                // or 3 shows it. Narrowing keeps the low 32 bits, so a long outside int range can
                // change sign.
                if (((int) Settings2.FAVORITES_POSITION.getLong(true)) >= 0) {
                    BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.category_by_favorite), null, null, false, false, null, 1229, null, null, null, null, false, null, null, false, new ChannelMenuActions(0, activity, owner), 65470);
                }
                PlaylistStore store = PlaylistStore.INSTANCE;
                // Per-playlist rows appear only when hasMultipleActive() is true; with a single
                // active playlist the sheet shows just the fixed rows. Each row gets its own
                // DividerItem(25) and an ActionTask3 bound to that entry with code 7.
                if (PlaylistStore.hasMultipleActive()) {
                    for (PlaylistStore.PlaylistEntry entry : PlaylistStore.activeItems) {
                        DividerItem divider = new DividerItem(25);
                        BottomSheet.addItem(sheet, entry.title, null, null, false, false, divider, null, null, null, null, null, false, null, null, false, new ActionTask3(entry, owner, activity, 7), 65502);
                    }
                }
                // Shown last, so every row, including the playlist rows, is in place before
                // display.
                sheet.show(activity);
                return kotlin.Unit.INSTANCE;
        }
    }
}
