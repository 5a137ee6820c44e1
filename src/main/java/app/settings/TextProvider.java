package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload, title of rows of the settings screen
 * (SettingsScreen). The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class TextProvider implements Callback {
    public final int kind;

    public TextProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 27:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 28:
            case 29:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
