package app.settings;

import app.functions.Callback;
import kotlin.Unit;

/**
 * One Callback whose work is picked by kind: action, payload, title of rows of the settings screen
 * (SettingsScreen). The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class ValueProvider implements Callback {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 7:
            case 8:
            case 9:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 10:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
            case 11:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
