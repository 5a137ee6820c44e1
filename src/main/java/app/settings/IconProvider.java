package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload, visible of rows of the settings screen
 * (SettingsScreen). The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class IconProvider implements Callback {
    public final int kind;

    public IconProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 8:
            case 12:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 9:
            case 10:
            case 11:
            default:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
        }
    }
}
