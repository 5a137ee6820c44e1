package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload, title of rows of the list settings page
 * (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class SettingsHints implements Callback {
    public final int kind;

    public SettingsHints(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 13:
            case 15:
            case 16:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 14:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
