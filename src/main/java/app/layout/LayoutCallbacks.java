package app.layout;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * One Function2 whose work is picked by kind: action of the home launcher's tiles
 * (SettingValueProvider). The texts, icons and conditions of these kinds are not in this copy, so
 * each role answers its plain neutral value.
 */
public final class LayoutCallbacks implements Function2 {
    public final int kind;

    public LayoutCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object activity, Object screen) {
        switch (this.kind) {
            case 5:
            case 6:
            default:
                // A launcher tile action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
