package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload, title, visible of rows of the preset settings
 * (SettingsPresetFactory). The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class SettingsItemFunction implements Callback {
    public final int kind;

    public SettingsItemFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 17:
            case 19:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 18:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 20:
            default:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
        }
    }
}
