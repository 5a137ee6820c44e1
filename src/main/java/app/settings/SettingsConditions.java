package app.settings;

import app.functions.Callback;
import kotlin.Unit;

/**
 * One Callback whose work is picked by kind: action of rows of the hint settings page
 * (SettingsPage). The texts, icons and conditions of these kinds are not in this copy, so each role
 * answers its plain neutral value.
 */
public final class SettingsConditions implements Callback {
    public final int kind;

    public SettingsConditions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 28:
            default:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
