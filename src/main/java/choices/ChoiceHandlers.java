package choices;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose work is picked by kind: the default values (and value lists) of the
 * preferences of AppSettings that name it. Their values are not in this copy, so each kind
 * answers what a preference without one has.
 */
public final class ChoiceHandlers implements Function0 {
    public final int kind;

    public ChoiceHandlers(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
            case 12:
            case 13:
            case 14:
                // A preference's default value: not in this copy, so none, as most have.
                return null;
            default:
                // The values a preference offers with their labels: not in this copy, so none.
                return Collections.emptyMap();
        }
    }
}
