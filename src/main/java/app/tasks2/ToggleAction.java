package app.tasks2;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A settings-menu toggle by kind; kind 19 turns the external-player chooser on or off.
 */
public final class ToggleAction implements Function0<Unit> {
    public final int kind;

    public ToggleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 19:
            default:
                AppSettings.externalChooser.set(String.valueOf(!AppSettings.externalChooser.isEnabled()));
                return Unit.INSTANCE;
        }
    }
}
