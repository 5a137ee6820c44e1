// Stand-in for the crash-report SDK's application holder (package nd): the application context and
// its build description, which init reads from the package manager.
package nd;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppContext {
    public static Context context;
    public static BuildInfo buildInfo = new BuildInfo("", 0L, null, null, null);

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        String packageName = appContext.getPackageName();
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(packageName, 0);
            buildInfo = new BuildInfo(info.versionName, info.getLongVersionCode(), packageName, null, null);
        } catch (PackageManager.NameNotFoundException e) {
            buildInfo = new BuildInfo("", 0L, packageName, null, null);
        }
    }
}
