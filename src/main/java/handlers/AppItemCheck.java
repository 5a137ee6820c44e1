package handlers;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.playstate.Preference;
import app.ui.LauncherPanel;

/**
 * Check of a launcher app tile (kind 15): the tile shows only while its slot holds the package of
 * an installed app, and then takes that app's label and icon.
 */
public final class AppItemCheck implements app.functions.Callback<LauncherPanel.LauncherItemView, Boolean> {
    public final int kind;
    public final Preference preference;

    public AppItemCheck(int kind, Preference preference) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final Boolean invoke(LauncherPanel.LauncherItemView view) {
        String packageName = this.preference.resolve();
        if (packageName == null) {
            return Boolean.FALSE;
        }
        PackageManager packageManager = view.getContext().getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            view.getTitle().setText(packageManager.getApplicationLabel(info));
            view.getImage().setImageDrawable(packageManager.getApplicationIcon(info));
            return Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e) {
            return Boolean.FALSE;
        }
    }
}
