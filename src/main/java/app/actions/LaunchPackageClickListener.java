/*
 * A click listener that launches another installed app by package name, starting it from the
 * activity returned by the owner's L().
 */
package app.actions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.core2.NetworkUtils;
import app.lang.Pair;
import app.lang.Lazy;
import studio.daldefen.ottnavigator.MainActivity2;

public final class LaunchPackageClickListener implements View.OnClickListener {
    public final MainActivity2 owner;
    public final PackageManager packageManager;
    public final String packageName;

    public LaunchPackageClickListener(PackageManager packageManager, String str, MainActivity2 mainActivity2) {
        this.packageManager = packageManager;
        this.packageName = str;
        this.owner = mainActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PackageManager packageManager = this.packageManager;
        String str = this.packageName;
        MainActivity2 mainActivity2 = this.owner;
        try {
            Pair shared = MainActivity2.defaults;
            // The TV (leanback) launch intent is tried first, and the standard launch intent only
            // when none exists, so a package offering both opens its TV entry.
            Intent launchIntentForPackage = packageManager.getLeanbackLaunchIntentForPackage(str);
            if (launchIntentForPackage == null) {
                launchIntentForPackage = packageManager.getLaunchIntentForPackage(str);
            }
            Lazy lazy = NetworkUtils.sharedLogger;
            // Any exception thrown while resolving or starting the intent is caught below and
            // reported through NetworkUtils rather than propagating out of onClick.
            mainActivity2.L().startActivity(launchIntentForPackage);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
