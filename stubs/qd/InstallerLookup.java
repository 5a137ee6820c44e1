// Stand-in for the crash-report SDK's installer lookup (package qd): the package that installed
// the app, or null.
package qd;

import android.content.pm.PackageManager;

public final class InstallerLookup {
    private InstallerLookup() {
    }

    public static String getInstallerPackageName(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
        } catch (Exception e) {
            return null;
        }
    }
}
