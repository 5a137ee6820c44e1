package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.MainActivity2;

/**
 * What the home screen does once a parental unlock succeeds, by kind: kind 3 opens the live
 * channel browser that the locked tile asked for; other kinds do nothing.
 */
public final class ExitMenuAction implements Function0<Unit> {
    public final MainActivity2 activity;
    public final int kind;

    public ExitMenuAction(MainActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (this.kind == 3) {
            this.activity.openBrowser();
        }
        return Unit.INSTANCE;
    }
}
