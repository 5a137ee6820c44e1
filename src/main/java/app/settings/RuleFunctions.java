package app.settings;

import app.functions.Callback;

import kotlin.Unit;

import java.util.Collections;

/**
 * One class for several settings-entry functions of a MenuState, by kind. The bodies are not in the
 * sources: each kind gives the neutral value of the slot that its entry puts it in (no title, no
 * value, an empty choice map or alias list, shown, nothing to do on a click).
 */
public final class RuleFunctions implements Callback {
    public final int kind;

    public RuleFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 3:
            case 23:
                // Visibility test: the entry is shown.
                return Boolean.TRUE;
            case 6:
            case 15:
                // Choice labels of the entry's values: none known.
                return Collections.emptyMap();
            case 25:
                // Aliases of the entry: none known.
                return Collections.emptyList();
            case 2:
            case 5:
            case 28:
                // Click or long-click action: nothing is seen to run.
                return Unit.INSTANCE;
            default:
                // Title, description or value of the entry: not seen from the sources.
                return null;
        }
    }
}
