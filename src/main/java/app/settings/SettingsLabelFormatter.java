package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: visible of the home launcher's tiles
 * (SettingValueProvider). The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class SettingsLabelFormatter implements Callback {
    public final int kind;

    public SettingsLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 29:
            default:
                // Whether the launcher tile shows or is enabled: no condition is in this copy, so it is.
                return Boolean.TRUE;
        }
    }
}
