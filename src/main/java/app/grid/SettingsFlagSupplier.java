/*
 * Yields true only when the constructor flag is set and Settings2.option's getBoolean(true)
 * returns true; a false flag skips the settings read.
 */
package app.grid;

import app.settings.Settings2;

import kotlin.jvm.functions.Function0;

public final class SettingsFlagSupplier implements Function0 {
    public final boolean enabled;

    public SettingsFlagSupplier(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        return enabled && Settings2.option.getBoolean(true);
    }
}
