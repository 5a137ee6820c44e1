/*
 * Callback over a ProviderSettingsMenu. Kind 0 refreshes the menu, kind 1 asks the user to confirm
 * an action that can't be undone, and other kinds close the menu. The confirmation gets
 * ResetSourceAction kind 1, which refreshes the menu, and ResetSourceAction kind 0, which writes a
 * provider setting and saves all playlists. Which button runs which depends on
 * BottomSheet.showConfirm.
 */
package app.core;

import android.app.Activity;

import app.channels.Closeables;
import appnovatica.tv.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.tasks2.BottomSheet;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;

public final class UndoConfirmAction implements Function0 {
    public final int kind;
    public final ProviderSettingsMenu menu;

    public UndoConfirmAction(int kind, ProviderSettingsMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                menu.refresh();
                return Unit.INSTANCE;
            case 1:
                {
                    Activity activity = menu.activity;
                    String message = BaseApplication.AppAccess.get().getString(R.string.action_can_not_undo_continue);
                    Closeables.hiddenString(10196252360704L, UnitLabels.labels);
                    BottomSheet.Companion.showConfirm(activity, message, null, null, null, new ResetSourceAction(1, menu),
                            new ResetSourceAction(0, menu), 28);
                    return Unit.INSTANCE;
                }
            default:
                menu.close();
                return Unit.INSTANCE;
        }
    }
}
