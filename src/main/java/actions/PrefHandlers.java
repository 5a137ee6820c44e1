package actions;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose work is picked by kind: the default values (and value lists) of the
 * preferences of AppSettings that name it. Their values are not in this copy, so each kind
 * answers what a preference without one has.
 */
public final class PrefHandlers implements Function0 {
    public final int kind;

    public PrefHandlers(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 8:
            case 9:
            case 10:
            case 13:
                // A preference's default value: not in this copy, so none, as most have.
                return null;
            case 11:
                // The EPG module's switch (AppSettings.pref66, the "Enabled modules" EPG row): its
                // default is not in this copy; a module counts as on.
                return "1";
            default:
                // A preference's computed default: not in this copy, so it has none.
                return null;
        }
    }
}
