package app.core;

import app.settings.MenuState;
import app.settings.UserEpgSourcesDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Settings menu steps, chosen by kind. Kind 2: the add-source prompt was cancelled, so the user
 * EPG sources dialog is shown again.
 */
public final class ItemAction implements Function0<Unit> {
    public final MenuState menu;
    public final int kind;

    public ItemAction(MenuState menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        UserEpgSourcesDialog.buildDialog(this.menu);
        return Unit.INSTANCE;
    }
}
