/*
 * A zero-argument callback that runs one of several menu actions on a MenuState, picked by the
 * integer kind fixed at construction. Kind 0 hands off to StoragePicker.requestStoragePermission,
 * which checks for read permission or schedules the storage search. Kind 2 rebuilds the user EPG
 * sources dialog and kind 3 fills the user VOD sources menu. Kind 1 and every other value run the
 * menu's onConfirm callback when one is set. Each branch returns Unit.INSTANCE, as the Function0
 * contract expects.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.MenuState;
import app.settings.UserEpgSourcesDialog;
import app.settings.UserVodSourcesMenu;

public final class BrowseOptionsAction implements Function0 {
    public final int kind;
    public final MenuState menu;

    public BrowseOptionsAction(MenuState menu, int kind) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                StoragePicker.requestStoragePermission(menu);
                return Unit.INSTANCE;
            case 1:
                {
                    // onConfirm may be null, so it is only called after the check.
                    Function0<Unit> onClose = menu.onConfirm;
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                UserEpgSourcesDialog.buildDialog(menu);
                return Unit.INSTANCE;
            case 3:
                UserVodSourcesMenu.populate(menu);
                return Unit.INSTANCE;
            default:
                {
                    Function0<Unit> onClose = menu.onConfirm;
                    if (onClose != null) {
                        onClose.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
