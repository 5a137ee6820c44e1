package app.settings;

import app.channels.Closeables;
import app.functions.Callback;

/**
 * Titles of the advanced settings' switches, by kind (28 and 29: advanced options 18 and 20). Their
 * text is hidden text that the first commit does not hold (see README "Hidden strings").
 */
public final class SettingOptionProvider implements Callback {
    public final int kind;

    public SettingOptionProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        return Closeables.hiddenString(0L /* hidden name not in the first commit */);
    }
}
