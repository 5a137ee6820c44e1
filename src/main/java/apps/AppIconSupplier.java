package apps;

import app.core.DeviceInfo;
import app.items.DividerItem;
import kotlin.jvm.functions.Function0;

/**
 * Icon of a system app's launcher tile (kind 21): the icon code of the TV drawable (ic_tv, shown
 * through IconView; a plain Integer would be taken for a font glyph) for every launcher target.
 */
public final class AppIconSupplier implements Function0<Object> {
    public final int kind;
    public final DeviceInfo.LauncherInfo target;

    public AppIconSupplier(int kind, DeviceInfo.LauncherInfo target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return new DividerItem(15);
    }
}
