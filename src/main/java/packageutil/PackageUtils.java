/*
 * Wraps PackageManager lookups whose API changed across Android versions. From API 33 the flags
 * are passed as PackageInfoFlags and ApplicationInfoFlags objects, and from API 30 the installer
 * comes from getInstallSourceInfo. Older devices use the plain int flags and
 * getInstallerPackageName.
 */
package packageutil;

import android.os.Build;

public final class PackageUtils {
   public static final android.content.pm.PackageInfo getPackageInfo(android.content.pm.PackageManager packageManager, String str) throws android.content.pm.PackageManager.NameNotFoundException {
      return Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(str, android.content.pm.PackageManager.PackageInfoFlags.of(0)) : packageManager.getPackageInfo(str, 0);
   }

   public static final android.content.pm.ApplicationInfo getAppInfo(android.content.pm.PackageManager packageManager, String str) throws android.content.pm.PackageManager.NameNotFoundException {
      // 128 is PackageManager.GET_META_DATA, so the returned ApplicationInfo carries its metaData
      // bundle.
      return Build.VERSION.SDK_INT >= 33 ? packageManager.getApplicationInfo(str, android.content.pm.PackageManager.ApplicationInfoFlags.of(128)) : packageManager.getApplicationInfo(str, 128);
   }

   public static final String getInstallerPackageName(android.content.pm.PackageManager packageManager, String str) {
      try {
         // Any exception, including the NameNotFoundException that getInstallSourceInfo can throw,
         // is rethrown as is even though the method does not declare it.
         return Build.VERSION.SDK_INT >= 30 ? packageManager.getInstallSourceInfo(str).getInstallingPackageName() : packageManager.getInstallerPackageName(str);
      } catch (Throwable th) {
         throw sneakyThrow(th);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
