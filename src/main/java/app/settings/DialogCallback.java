/*
 * Runs an action for a MenuState chosen by a kind number fixed at construction, and returns Unit
 * on every branch, so it serves as a Function0 without a result.
 */
package app.settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Function0 bound to a MenuState. Kinds 0, 2 and any unlisted kind run the confirm action if it is
 * set; kind 1 opens the user EPG sources dialog.
 */
public final
class DialogCallback implements Function0 {
    public final int kind;
    public final MenuState owner;

    /**
     * The int argument becomes the kind; the MenuState is kept as the owner that each branch
     * reads.
     */
    public DialogCallback(MenuState menuState, int i) {
        this.kind = i;
        this.owner = menuState;
    }

    @Override // ua.Action
    public final Object invoke() {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                Function0 action = ((MenuState) obj).onConfirm;
                // A null onConfirm makes this branch do nothing, though Unit is still returned.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                final MenuState menuState = (MenuState) obj;
                // The owning MenuState is handed to buildDialog as the whole input for the dialog.
                UserEpgSourcesDialog.buildDialog(menuState);
                return Unit.INSTANCE;
            case 2:
                Function0 action2 = ((MenuState) obj).onConfirm;
                if (action2 != null) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Kinds other than 0, 1 and 2 behave exactly like kinds 0 and 2.
                Function0 action3 = ((MenuState) obj).onConfirm;
                if (action3 != null) {
                    action3.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
