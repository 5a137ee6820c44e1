package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: whether a home launcher tile shows or is enabled. The
 * condition of this kind is not in this copy, so it answers its plain neutral value.
 */
public final class SettingsValueSupplier implements Callback {
    public final int kind;

    public SettingsValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        // Kind 29, whether the launcher tile shows or is enabled: no condition is in this copy, so it is.
        return Boolean.TRUE;
    }
}
