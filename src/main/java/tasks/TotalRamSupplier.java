package tasks;

import android.app.ActivityManager;
import android.content.Context;

import studio.daldefen.ottnavigator.BaseApplication;

import kotlin.jvm.functions.Function0;

/**
 * The device's total memory in bytes, as the system reports it; the Java heap's limit when the
 * system can't say. The int is the kind of the supplier, as its caller passes it.
 */
public final class TotalRamSupplier implements Function0 {
    public final int kind;

    public TotalRamSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        BaseApplication app = BaseApplication.AppAccess.get();
        ActivityManager manager = app == null ? null : (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            if (info.totalMem > 0) {
                return info.totalMem;
            }
        }
        return Runtime.getRuntime().maxMemory();
    }
}
