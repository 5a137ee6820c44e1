package app.settings;

import app.functions.Callback;

/**
 * One Callback whose work is picked by kind: payload, subtitle, title of rows of the default
 * presets (DefaultPresets). The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class LabelSource implements Callback {
    public final int kind;

    public LabelSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 17:
                // A row subtitle: not in this copy, so the row has none.
                return null;
            case 18:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 19:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
