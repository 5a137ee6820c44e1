package app.settings;

import app.functions.Callback;

/**
 * The visibility test of the Settings2.EXTRA_HEADER row of the settings screen (SettingsScreen,
 * kind 26): the first commit's SettingsOptionsFunction2 kind 26 answers a text (MediaLibrary's
 * description), not a Boolean, and no condition is in this copy, so the row shows.
 */
public final class OptionFunction2 implements Callback {
    public final int kind;

    public OptionFunction2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.TRUE;
    }
}
