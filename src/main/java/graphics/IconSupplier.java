package graphics;

import app.items.DividerItem;
import kotlin.jvm.functions.Function0;

/**
 * Icon of a launcher tile (kind 24: the settings tile): the icon code of ic_settings, which the
 * tile shows through IconView (a plain Integer would be taken for a font glyph).
 */
public final class IconSupplier implements Function0<Object> {
    public final int kind;

    public IconSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new DividerItem(72);
    }
}
