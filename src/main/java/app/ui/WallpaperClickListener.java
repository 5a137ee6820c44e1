/*
 * Handles a tap on one wallpaper cell. It stores the chosen index and clears the separate
 * wallpaper preference. If the host is a MainActivity, it refreshes that activity's active
 * fragment so the choice shows, then dismisses the picker dialog.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import app.settings.AppSettings;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;

public final class WallpaperClickListener implements View.OnClickListener {
    public final int index;
    public final Activity activity;
    public final WallpaperPicker.WallpaperDialog dialog;

    public WallpaperClickListener(int index, Activity activity, WallpaperPicker.WallpaperDialog dialog) {

        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Store the selected wallpaper index.
        AppSettings.wallpaperIndex.set(index);

        // Clear the wallpaper preference.
        AppSettings.wallpaperPreference.setValue(null);
        // Any other host activity skips the refresh, but the dialog is still dismissed.
        MainActivity mainActivity = null;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
        if (mainActivity != null) {
            MainActivity2 fragment = mainActivity.getActiveFragment();
            if (fragment != null) {
                fragment.refresh();
            }
        }
        dialog.dismiss();
    }
}
