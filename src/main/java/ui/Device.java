package ui;

import android.content.pm.PackageInfo;

import app.core.DeviceIds;
import studio.daldefen.ottnavigator.BaseApplication;

/** This device's id and the app's version code, as the provider auto-setup request sends them. */
public final class Device {
    private Device() {
    }

    public static String getId() {
        return DeviceIds.getDeviceId();
    }

    /** The installed app's version code, 0 when the package manager does not know it. */
    public static int getVersionCode() {
        try {
            BaseApplication app = BaseApplication.AppAccess.get();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return android.os.Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
