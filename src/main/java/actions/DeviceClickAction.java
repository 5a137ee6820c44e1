package actions;

import appnovatica.tv.R;

import app.tasks2.BottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Shows the sheet of one device of the account: rename it, or remove it from the account. The
 * current device cannot remove itself here (logout does that); closing the sheet reopens the menu.
 */
public final class DeviceClickAction implements Function0<Unit> {
    public final AccountDevicesMenu menu;
    public final PlaylistConfig.Item item;
    public final boolean current;

    public DeviceClickAction(AccountDevicesMenu menu, PlaylistConfig.Item item, boolean current) {
        this.menu = menu;
        this.item = item;
        this.current = current;
    }

    @Override
    public Unit invoke() {
        // The sheet is titled with the device's given name, or its id when it has none.
        String title = item.name != null && !item.name.trim().isEmpty() ? item.name : item.id;
        BottomSheet sheet = new BottomSheet(4, title, new PremiumMenuAction(menu, 0));
        String renameText = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
        BottomSheet.addItem(sheet, renameText, null, null, false, false, null, null, null, null, null, null, false, null, null, false,
                new RenameDeviceAction(menu, item), 65534);
        if (!current) {
            String removeText = BaseApplication.AppAccess.get().getString(R.string.remove);
            BottomSheet.addItem(sheet, removeText, null, null, false, false, null, null, null, null, null, null, false, null, null, false,
                    new RemoveDeviceAction(menu, item), 65534);
        }
        sheet.show(menu.activity);
        return Unit.INSTANCE;
    }
}
