package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: extras of rows of the hint settings page
 * (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class SettingsChoices implements Callback {
    public final int kind;

    public SettingsChoices(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 23:
            default:
                // The value labels of a choice row: not in this copy, so the values show as stored.
                return java.util.Collections.emptyMap();
        }
    }
}
