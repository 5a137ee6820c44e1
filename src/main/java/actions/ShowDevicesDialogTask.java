/*
 * A Runnable that presents purchase offers. With no offers it shows the generic error message,
 * with exactly one it starts that purchase directly, and otherwise it builds a cancelable sheet
 * with one row per offer. A contact-support row is added after the offers only once the app has
 * been installed more than 30 days, measured on the same offset clock the device list uses. Any
 * exception is logged and ends the run.
 */
package actions;

import android.app.Activity;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.serial.StringUtils;
import app.settings.AppSettings;
import app.tasks2.BottomSheet;
import app.collections.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Iterator;
import java.util.List;

public final class ShowDevicesDialogTask implements Runnable {
    /**
     * A raw List whose entries are cast to PremiumOffer as they are read.
     */
    public final List devices;
    public final AccountDevicesMenu menu;

    public ShowDevicesDialogTask(List devices, AccountDevicesMenu menu) {
        this.devices = devices;
        this.menu = menu;
    }

    @Override
    public final void run() {
        List allDevices = devices;
        AccountDevicesMenu menu = this.menu;
        Activity activity = menu.activity;
        try {
            // Installed for more than 30 days.
            boolean remoteIsNewer = AppSettings.installTime.get() * 1000L + StringUtils.daysToMillis(Integer.valueOf(30)) < System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            if (allDevices.isEmpty()) {
                String string = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
                UiHelper.showMessage(activity, string, null);
                return;
            }
            // A single offer skips the sheet and goes straight to the purchase launcher.
            if (allDevices.size() == 1) {
                AccountDevicesMenu.applyDeviceSelection(menu, (PremiumOffer) ListUtils.first(allDevices));
                return;
            }
            String string2 = BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggle_btn_buy_add);
            BottomSheet sheet = new BottomSheet(6, string2, null);
            sheet.isCancelable = true;
            // Set to RefreshAction, which reopens the premium menu.
            sheet.autoDismiss = new RefreshAction(menu);
            Iterator it = allDevices.iterator();
            // The loop ends only through a return. When the iterator runs out, the sheet is shown;
            // on an exception, the error is logged and the task stops without showing it.
            while (true) {
                try {
                    if (!it.hasNext()) {
                        if (remoteIsNewer) {
                            String string3 = BaseApplication.AppAccess.get().getString(R.string.contact_support_for_more_options);
                            BottomSheet.addItem(sheet, string3, null, null, false, false, null, 3402, null, null, null, null, false, null, null, false, new OpenAppSettingsAction(menu), 65470);
                        }
                        sheet.show(activity);
                        return;
                    }
                    PremiumOffer next = (PremiumOffer) it.next();
                    // secondsLeft holds the offer's days value, and a positive value picks the
                    // first row style.
                    int secondsLeft = next.days;
                    int devicesCount = next.devices;
                    if (secondsLeft > 0) {
                        // Divides by 30 and rounds with Math.rint, which rounds halves to even.
                        // For example, 45 gives 1.5, which becomes 2; 75 gives 2.5, which becomes
                        // 2; and 365 gives 12.17, which becomes 12.
                        int minutesLeft = (int) Math.rint(secondsLeft / 30.0);
                        String string4 = BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggle_btn_sub_add);
                        String str2 = BaseApplication.AppAccess.get().getString(R.string.unique_devices);
                        // With 365 days and 3 devices, the label is the sub-add text, then "(12m,
                        // 3", the unique devices text and ")".
                        BottomSheet.addItem(sheet, string4 + " (" + minutesLeft + "m, " + devicesCount + " " + str2 + ")", null, null, false, false, null, 1109, null, null, null, null, false, null, null, false, new DeviceSelectAction(menu, next), 65470);
                    } else {
                        String string5 = BaseApplication.AppAccess.get().getString(R.string.unique_devices);
                        // An offer with 3 devices and no positive days is labeled "+3" followed by
                        // the unique devices text.
                        BottomSheet.addItem(sheet, "+" + devicesCount + " " + string5, null, null, false, false, null, 3102, null, null, null, null, false, null, null, false, new DeviceSelectFallbackAction(menu, next), 65470);
                    }
                } catch (Exception exc) {
                    // A failure on one offer stops the whole task, so no sheet is shown.
                    NetworkUtils.logError(exc, null);
                    return;
                }
            }
        } catch (Exception exc2) {
            // Catches errors from the setup steps before the loop, such as reading the install
            // time or calling the purchase launcher.
            NetworkUtils.logError(exc2, null);
        }
    }
}
