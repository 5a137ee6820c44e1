package apps;

import app.core.DeviceInfo;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Title of a system app's launcher tile (kind 24): the target's title resource.
 */
public final class AppTitleSupplier implements Function0<String> {
    public final int kind;
    public final DeviceInfo.LauncherInfo target;

    public AppTitleSupplier(int kind, DeviceInfo.LauncherInfo target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String invoke() {
        return BaseApplication.AppAccess.get().getString(this.target.titleRes);
    }
}
