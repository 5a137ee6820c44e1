/*
 * Runnable that opens the icons folder sheet for a menu through StoragePicker.showIconDirPicker,
 * passing any exception to AppThreads.reportException instead of letting it escape run.
 */
package app.core;

import app.settings.MenuState;
import app.util.AppThreads;

public final class ShowIconDirPickerTask implements Runnable {
    public final MenuState menu;

    public ShowIconDirPickerTask(MenuState menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        try {
            StoragePicker.showIconDirPicker(menu);
        } catch (Exception e) {
            AppThreads.reportException(e, null);
        }
    }
}
