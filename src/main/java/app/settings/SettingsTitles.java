package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: title of rows of the hint settings page
 * (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class SettingsTitles implements Callback {
    public final int kind;

    public SettingsTitles(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 27:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
