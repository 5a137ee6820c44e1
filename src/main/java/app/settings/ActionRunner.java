/*
 * Runs one menu action chosen by kind when invoked with no arguments, always returning
 * Unit.INSTANCE. Kinds 0 and 1 first try the shared ActionMenu.dialogs handler with the menu's
 * activity. Only when that handler is null do they refresh the premium manager and rebuild the
 * menu items. Every other kind rebuilds the items at once from the two held configs.
 */
package app.settings;

import android.app.Activity;

import app.channels.Closeables;
import app.tasks2.MenuAction;
import app.units.UnitLabels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class ActionRunner implements Function0 {
    public final int kind;
    /**
     * Menu being acted on; its activity is handed to the dialogs handler, and the state itself
     * goes to populateItemsWithDefaults.
     */
    public final MenuState context;
    /**
     * Passed to populateItemsWithDefaults right after setting, in both branches that rebuild the
     * items.
     */
    public final ActionConfig fallback;
    public final ActionConfig setting;

    public ActionRunner(MenuState context, ActionConfig setting, ActionConfig fallback, int kind) {
        this.kind = kind;
        this.context = context;
        this.setting = setting;
        this.fallback = fallback;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        String[] values = UnitLabels.labels;
        ActionConfig objectSetting = fallback;
        ActionConfig setting = this.setting;
        MenuState context = this.context;
        // Kinds 0 and 1 share one path, and 2, 3 and every other value share the other, so only
        // two behaviours exist.
        switch (kind) {
            case 0:
            case 1:
                Activity activity = context.activity;
                Closeables.hiddenString(25245817765888L, values);
                MenuAction dialogs = ActionMenu.dialogs;
                // A non-null dialogs handler replaces the rebuild entirely, so for kinds 0 and 1
                // the items are rebuilt only when the handler is absent.
                if (dialogs != null) {
                    dialogs.invoke(activity);
                } else {
                    BaseApplication baseApplication = BaseApplication.instance;
                    BaseApplication.AppAccess.get().premiumManager.refresh();
                    StudioCache companion = StudioCache.INSTANCE;
                    ActionMenu.populateItemsWithDefaults(context, setting, objectSetting, null, 8);
                }
                return Unit.INSTANCE;
            case 2:
            case 3:
            // Covers 2, 3 and any other kind, including negative ones.
            default:
                ActionMenu.populateItemsWithDefaults(context, setting, objectSetting, null, 8);
                return Unit.INSTANCE;
        }
    }
}
