package app.backup;

import android.app.AlertDialog;

import appnovatica.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The backup menu's "multiple" entry: the user ticks the parts to back up (settings, playlists,
 * channel flags, user data), then the backup goes on with the password prompt as the fixed entries
 * do. keepMissing is the flag that the menu was opened with.
 */
public final class MultiProviderAction implements Function0<Unit> {
    public final BackupMenu menu;
    public final boolean keepMissing;

    public MultiProviderAction(BackupMenu menu, boolean keepMissing) {
        this.menu = menu;
        this.keepMissing = keepMissing;
    }

    @Override
    public final Unit invoke() {
        BackupMenu menu = this.menu;
        CharSequence[] parts = new CharSequence[]{
                BaseApplication.AppAccess.get().getString(R.string.menu_settings),
                BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_all),
                BaseApplication.AppAccess.get().getString(R.string.pla_act_prop_channel),
                BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted)};
        boolean[] chosen = new boolean[]{true, true, true, true};
        new AlertDialog.Builder(menu.activity)
                .setTitle(BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_multiple))
                .setMultiChoiceItems(parts, chosen, (dialog, which, isChecked) -> chosen[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Nothing ticked means nothing to back up.
                    if (chosen[0] || chosen[1] || chosen[2] || chosen[3]) {
                        menu.promptPasswordProtection(menu.activity,
                                new BackupOptions(chosen[0], chosen[1], chosen[2], chosen[3], this.keepMissing, 0));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return Unit.INSTANCE;
    }
}
