package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.actions.ChannelPickerDialog;

/**
 * Back action of a sheet. Kind 29 is the hide/show picker: leaving its sheet runs the picker's
 * dismiss action, if the caller gave one.
 */
public final class HeaderTask implements Function0<Unit> {
    public final int kind;
    public final Object owner;

    public HeaderTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> onDismiss = ((ChannelPickerDialog) this.owner).onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
