/*
 * Runs a Runnable that builds a multi-select BottomSheet of installed apps for the
 * cfg_ext_app_on_home setting. It closes the progress dialog, then walks the given ApplicationInfo
 * list. It leaves out this app's own package and any package with neither a normal nor a leanback
 * launch intent. Each remaining app becomes a checkable entry backed by the shared launchable list
 * of package names. Finishing the sheet runs onDone through DelayedCallback2 kind 0, which ignores
 * a null onDone.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import appnovatica.tv.R;

import app.util.ObjectUtils;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

public final class LaunchableAppsLoader implements Runnable {
    public final Activity activity;
    public final DelayedProgressDialog dialog;
    public final ArrayList launchable;
    public final List packages;
    public final PackageManager packageManager;
    public final Function0 onDone;

    public LaunchableAppsLoader(DelayedProgressDialog delayedProgressDialog, List list, PackageManager packageManager, ArrayList arrayList, Activity activity, Function0 action) {
        this.dialog = delayedProgressDialog;
        this.packages = list;
        this.packageManager = packageManager;
        this.launchable = arrayList;
        this.activity = activity;
        this.onDone = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PackageManager packageManager = this.packageManager;
        ArrayList arrayList = this.launchable;
        try {
            String string = BaseApplication.AppAccess.get().getString(R.string.cfg_ext_app_on_home);
            // The sheet is built before the dialog is cancelled, so an exception thrown by
            // getString or the constructor is reported while the dialog stays open.
            BottomSheet bottomSheet = new BottomSheet(4, string, new DelayedCallback2(0, this.onDone));
            this.dialog.cancel();
            Iterator it = this.packages.iterator();
            while (it.hasNext()) {
                ApplicationInfo applicationInfo = (ApplicationInfo) it.next();
                String str = applicationInfo.packageName;
                if (!ObjectUtils.areEqual(str, BaseApplication.AppAccess.get().getPackageName())) {
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(applicationInfo.packageName);
                    Intent leanbackLaunchIntentForPackage = packageManager.getLeanbackLaunchIntentForPackage(applicationInfo.packageName);
                    // An app counts when either intent resolves. On a TV-only launcher, the
                    // leanback intent alone qualifies it.
                    if (launchIntentForPackage != null || leanbackLaunchIntentForPackage != null) {
                        String obj = applicationInfo.loadLabel(packageManager).toString();
                        // The starting checked state comes from the launchable list. The check
                        // action and the toggle action get the same list and package name, so the
                        // sheet's state and its changes stay tied to that list.
                        boolean contains = arrayList.contains(str);
                        ContainsCheckAction containsCheckAction = new ContainsCheckAction(str, arrayList);
                        ToggleItemAction toggleItemAction = new ToggleItemAction(arrayList, str, 0);
                        BottomSheet.addItem(bottomSheet, obj, null, containsCheckAction, false, false, null, null, null, null, null, contains, false, null, null, false, toggleItemAction, 64506);
                    }
                }
            }
            bottomSheet.show(this.activity);
        } catch (Exception e) {
            // A failure anywhere in the loop is reported, and the sheet is not shown.
            NetworkUtils.reportException(e, null);
        }
    }
}
