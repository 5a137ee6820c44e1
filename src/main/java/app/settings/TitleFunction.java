package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: title of rows of the settings screen (SettingsScreen).
 * The texts, icons and conditions of these kinds are not in this copy, so each role answers its
 * plain neutral value.
 */
public final class TitleFunction implements Callback {
    public final int kind;

    public TitleFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 29:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
