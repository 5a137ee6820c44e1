package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 1: when a sheet opened from the user EPG sources list closes, the list is shown again.
 */
public final class MenuStateAction implements Function0<Unit> {
    public final MenuState state;
    public final int kind;

    public MenuStateAction(MenuState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        UserEpgSourcesDialog.buildDialog(state);
        return Unit.INSTANCE;
    }
}
