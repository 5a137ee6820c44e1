/*
 * A Function0 that opens a text input dialog titled with the rename text and prefilled with the
 * device's current name. The dialog is given AccountRefreshAction, which reopens the premium menu,
 * and a SettingsCallContext built with the menu and this device item.
 */
package actions;

import appnovatica.tv.R;

import app.tasks2.TextInputDialog;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenameDeviceAction implements Function0 {
    public final AccountDevicesMenu menu;
    public final PlaylistConfig.Item item;

    public RenameDeviceAction(AccountDevicesMenu menu, PlaylistConfig.Item item) {
        this.menu = menu;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        String string2 = BaseApplication.AppAccess.get().getString(R.string.ch_manage_rename);
        TextInputDialog textInputDialog = new TextInputDialog(string2, false, null, 6);
        PlaylistConfig.Item item = this.item;
        TextInputDialog.setText(textInputDialog, item.name, 2);
        AccountDevicesMenu menu = this.menu;
        textInputDialog.showDialog(menu.activity, new AccountRefreshAction(menu), new SettingsCallContext(menu, item));
        return Unit.INSTANCE;
    }
}
