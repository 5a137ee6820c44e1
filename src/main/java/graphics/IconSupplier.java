package graphics;

import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;

/**
 * Icon of a launcher tile (kind 24: the settings tile), a drawable id.
 */
public final class IconSupplier implements Function0<Object> {
    public final int kind;

    public IconSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return R.drawable.ic_settings;
    }
}
