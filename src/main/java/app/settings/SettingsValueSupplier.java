package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: extras, title, visible of the list settings and the
 * home launcher's tiles. The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class SettingsValueSupplier implements Callback {
    public final int kind;

    public SettingsValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 23:
                // The value labels of a choice row: not in this copy, so the values show as stored.
                return java.util.Collections.emptyMap();
            case 24:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 25:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            case 29:
            default:
                // Whether the launcher tile shows or is enabled: no condition is in this copy, so it is.
                return Boolean.TRUE;
        }
    }
}
