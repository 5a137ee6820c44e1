package suppliers;

import app.items.DividerItem;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Launcher tile values from the resources, chosen by kind.
 * Kind 19: the default tile icon (the icon code of ic_add, which the tile shows through IconView;
 * a plain Integer would be taken for a font glyph). Kind 21: the settings tile's title.
 */
public final class ResourceSupplier implements Function0<Object> {
    public final int kind;

    public ResourceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 19:
                return new DividerItem(86);
            default:
                return BaseApplication.AppAccess.get().getString(R.string.menu_settings);
        }
    }
}
