package app.core;

import android.app.Activity;

import appnovatica.tv.R;

import app.channels.StringPool;
import app.functions.Action;
import app.lang.Unit;
import app.res.StringTable;
import app.tasks2.BottomSheet;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Kind 1 asks for confirmation before an irreversible reset; kind 0 refreshes the menu and any
 * other kind closes it.
 */
public final class UndoConfirmAction implements Action {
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
                    String message = BaseApplication.Companion.get().getString(R.string.action_can_not_undo_continue);
                    // The result is discarded; the message comes from the string resource.
                    StringPool.get(10196252360704L, StringTable.VALUES);
                    BottomSheet.Companion.confirm(activity, message, null, null, null, new ConfirmAction(1, menu),
                            new ResetSourceAction(0, menu), 28);
                    return Unit.INSTANCE;
                }
            default:
                menu.close();
                return Unit.INSTANCE;
        }
    }
}
