package apps;

import app.core.DeviceInfo;
import appnovatica.tv.R;
import kotlin.jvm.functions.Function0;

/**
 * Icon of a system app's launcher tile (kind 21): the TV drawable for every launcher target.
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
        return R.drawable.ic_tv;
    }
}
