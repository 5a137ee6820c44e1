package settings;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value lists of the preferences, one per kind. Kind 1 gives the values that count as "on"
 * for a switch preference; the first is the one stored when a switch is turned on.
 */
public final class SupportedValuesSupplier implements Function0 {
    public final int kind;

    public SupportedValuesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                return Arrays.asList("1", "true", "yes", "on");
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
