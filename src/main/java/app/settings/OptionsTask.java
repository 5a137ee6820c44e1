/*
 * A menu action chosen by actionType. Type 0 writes a display preference, 1 fills the user VOD
 * sources menu, and 2 runs a storage reset through the parental lock's guard. Any other value only
 * runs the menu's onConfirm.
 */
package app.settings;

import app.channels.ParentalLock;
import app.core.StorageResetTask;
import app.playstate.Preference;

public final class OptionsTask implements kotlin.jvm.functions.Function0 {
    public final int actionType;
    public final MenuState context;

    public OptionsTask(MenuState context, int i) {
        this.actionType = i;
        this.context = context;
    }

    /** Runs the action now: see invoke. */
    public final void execute() {
        invoke();
    }

    @Override // ua.Action
    public final Object invoke() {
        int i = this.actionType;
        MenuState context = this.context;
        kotlin.Unit unit = null;
        switch (i) {
            // Writes the inverse of isAvailable: an available preference gets false and an
            // unavailable one gets true. The result is Unit only when onConfirm exists and ran;
            // otherwise it is null.
            case 0:
                Preference preference = DisplaySettings.toggleOption;
                boolean value = false;
                if (!preference.isAvailable()) {
                    value = true;
                }
                preference.setValue(value);
                kotlin.jvm.functions.Function0<kotlin.Unit> action = context.onConfirm;
                if (action != null) {
                    action.invoke();
                    unit = kotlin.Unit.INSTANCE;
                }
                return unit;
            case 1:
                UserVodSourcesMenu.populate(context);
                return kotlin.Unit.INSTANCE;
            case 2:
                app.lang.Lazy lazy = ParentalLock.restrictedCode;
                // The reset task (kind 3 on the same menu state) is not run here; it goes to
                // runGuarded with the menu's activity.
                ParentalLock.runGuarded(context.activity, new StorageResetTask(context, 3));
                return kotlin.Unit.INSTANCE;
            // Covers every other actionType, negatives included. Unlike case 0, it returns Unit
            // even when onConfirm is null.
            default:
                kotlin.jvm.functions.Function0<kotlin.Unit> action2 = context.onConfirm;
                if (action2 != null) {
                    action2.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
