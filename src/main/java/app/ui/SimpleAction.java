package app.ui;

import app.channels.TaskScheduler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background steps without arguments, chosen by kind. Kind 18: after a profile switch, reads the
 * channel overrides of the now active profile from its preferences again.
 */
public final class SimpleAction implements Function0<Unit> {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        TaskScheduler.provider.reloadFromPrefs();
        return Unit.INSTANCE;
    }
}
