/*
 * A Function0 that calls StoreLauncher.openAppStore with the package name of the menu's own
 * activity. ShowDevicesDialogTask attaches it to the contact-support row. The two false flags and
 * the 92 are passed on as they are.
 */
package actions;

import android.app.Activity;

import app.core2.StoreLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppSettingsAction implements Function0 {
    public final AccountDevicesMenu menu;

    public OpenAppSettingsAction(AccountDevicesMenu menu) {
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        Activity activity = menu.activity;
        StoreLauncher.openAppStore(activity, activity.getApplicationInfo().packageName, false, false, 92);
        return Unit.INSTANCE;
    }
}
