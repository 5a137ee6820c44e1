/*
 * A no-argument callback that rebuilds the settings of the ProviderSettingsMenu it was given and
 * returns Unit. All four branches, including the default for unknown values, call buildSettings,
 * so the mode never changes the outcome. DeferredAction passes one as a dialog callback.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CacheRefresh implements Function0 {
    public final int mode;
    public final ProviderSettingsMenu menu;

    public CacheRefresh(int i, ProviderSettingsMenu providerSettingsMenu) {
        this.mode = i;
        this.menu = providerSettingsMenu;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.menu.buildSettings();
                return Unit.INSTANCE;
            case 1:
                this.menu.buildSettings();
                return Unit.INSTANCE;
            case 2:
                this.menu.buildSettings();
                return Unit.INSTANCE;
            default:
                this.menu.buildSettings();
                return Unit.INSTANCE;
        }
    }
}
