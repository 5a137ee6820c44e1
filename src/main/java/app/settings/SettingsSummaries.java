package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload of rows of the hint settings page
 * (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class SettingsSummaries implements Callback {
    public final int kind;

    public SettingsSummaries(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 26:
            default:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
        }
    }
}
