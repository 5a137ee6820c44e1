package app.settings;

/**
 * One function of a MenuState whose work is picked by kind: extras, title, visible of rows of the
 * default presets (DefaultPresets). The texts, icons and conditions of these kinds are not in this
 * copy, so each role answers its plain neutral value.
 */
public final class Callback implements app.functions.Callback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 8:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            case 9:
                // The value labels of a choice row: not in this copy, so the values show as stored.
                return java.util.Collections.emptyMap();
            case 10:
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
