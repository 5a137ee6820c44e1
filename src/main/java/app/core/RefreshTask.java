/*
 * Runs a deferred action for the provider settings menu. Modes 0 and 1 rebuild the settings list,
 * and any other mode opens an ApplyProviderDialog for the menu's provider config on its activity.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.tasks2.ApplyProviderDialog;

public final class RefreshTask implements Function0 {
    public final int mode;
    public final ProviderSettingsMenu owner;

    public RefreshTask(int i, ProviderSettingsMenu owner) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ProviderSettingsMenu owner = this.owner;
        // SettingsActionTask uses mode 0 as a sheet's completion action, so closing that sheet
        // redraws the settings.
        switch (i) {
            case 0:
                owner.buildSettings();
                return Unit.INSTANCE;
            case 1:
                owner.buildSettings();
                return Unit.INSTANCE;
            default:
                new ApplyProviderDialog(owner.providerConfig, null, null, 14).onShow(owner.activity);
                return Unit.INSTANCE;
        }
    }
}
