/*
 * Function0 that opens the settings menu by calling showMenu on its SettingsMenuBuilder. Mode 0
 * and every other value take the same path, so the stored mode does not change the outcome.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshHandler implements Function0 {

    public final int mode;
    public final SettingsMenuBuilder settings;

    public RefreshHandler(SettingsMenuBuilder dialog, int i) {
        this.mode = i;
        this.settings = dialog;
    }

    @Override // ua.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.settings.showMenu();
                return Unit.INSTANCE;
            default:
                this.settings.showMenu();
                return Unit.INSTANCE;
        }
    }
}
