/*
 * Packages one call to ActionMenu.processNextPending with a fixed MenuState, ActionConfig and
 * BottomSheet, so the call can be passed around as a no-argument Kotlin function.
 */
package app.settings;

import app.tasks2.BottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {

    public final int kind;
    public final MenuState context;
    public final ActionConfig entity;
    public final BottomSheet dialog;

    public DeferredAction(MenuState context, ActionConfig entity, BottomSheet dialog, int kind) {
        this.kind = kind;
        this.context = context;
        this.entity = entity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call. Kind 0 discards its result and returns Unit.INSTANCE,
        // while any other kind returns the call's result itself.
        switch (this.kind) {
                default:
                ActionConfig entity = this.entity;
                BottomSheet dialog = this.dialog;
                return ActionMenu.processNextPending(this.context, entity, dialog);
            case 0:
                entity = this.entity;
                dialog = this.dialog;
                ActionMenu.processNextPending(this.context, entity, dialog);
                return Unit.INSTANCE;
        }
    }
}
