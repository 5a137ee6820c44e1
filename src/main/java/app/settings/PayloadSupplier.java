package app.settings;

import app.functions.Callback;
import kotlin.Unit;

/**
 * One Callback whose work is picked by kind: action, payload of rows of the studio settings
 * (SettingsSupplier). The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class PayloadSupplier implements Callback {
    public final int kind;

    public PayloadSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 23:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
            case 24:
            default:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
        }
    }
}
