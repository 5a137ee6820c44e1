package app.settings;

import app.functions.Callback;

/**
 * One class for several settings-entry functions of a MenuState, by kind. Kind 24 is the default
 * visibility test of an entry that sets none: the entry is always shown. The bodies of the other
 * kinds that the screens name are not in the sources; they give no value.
 */
public final class ChannelLabel implements Callback {
    public final int kind;

    public ChannelLabel(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 14:
                // The visibility test of the preset row (DefaultPresets): no condition is in this
                // copy, so the row shows.
            case 24:
                return Boolean.TRUE;
            case 5:
                // The value labels of the list layout row (SettingsPage): not in this copy, so the
                // values show as stored.
                return java.util.Collections.emptyMap();
            default:
                return null;
        }
    }
}
