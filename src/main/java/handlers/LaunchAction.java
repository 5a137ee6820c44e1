package handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.core.DeviceInfo;
import app.playstate.Preference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * Starts another app from a launcher tile, chosen by kind.
 * Kind 7: a known system launcher target (package, activity, action and category).
 * Kind 8: the app whose package an app slot holds (its TV launch intent, else its phone one).
 */
public final class LaunchAction implements Function2<Activity, MainActivity2, Unit> {
    public final int kind;
    public final Object target;

    public LaunchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Activity activity, MainActivity2 owner) {
        Intent intent;
        if (this.kind == 7) {
            DeviceInfo.LauncherInfo info = (DeviceInfo.LauncherInfo) this.target;
            intent = new Intent(info.action != null ? info.action : Intent.ACTION_MAIN);
            if (info.activityName != null) {
                intent.setClassName(info.packageName, info.activityName);
            } else {
                intent.setPackage(info.packageName);
            }
            if (info.category != null) {
                intent.addCategory(info.category);
            }
        } else {
            String packageName = ((Preference) this.target).resolve();
            if (packageName == null) {
                return Unit.INSTANCE;
            }
            PackageManager packageManager = activity.getPackageManager();
            intent = packageManager.getLeanbackLaunchIntentForPackage(packageName);
            if (intent == null) {
                intent = packageManager.getLaunchIntentForPackage(packageName);
            }
            if (intent == null) {
                return Unit.INSTANCE;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // The target app is gone or refuses outside starts: the tile does nothing.
        }
        return Unit.INSTANCE;
    }
}
