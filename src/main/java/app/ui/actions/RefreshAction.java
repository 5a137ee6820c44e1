/*
 * Refreshes a providers dialog's adapter when invoked; both mode branches take the same path, so
 * the mode passed to the constructor does not change the result.
 */
package app.ui.actions;

public final class RefreshAction implements ua.a_2 {
    public final int mode;
    public final ProvidersDialog owner;

    public RefreshAction(ProvidersDialog providersDialog, int i) {
        this.mode = i;
        this.owner = providersDialog;
    }

    @Override
    public final Object b() {
        int i = this.mode;
        ProvidersDialog providersDialog = this.owner;
        switch (i) {
            case 0:
                providersDialog.refreshAdapter();
                return kotlin.Unit.INSTANCE;
            default:
                providersDialog.refreshAdapter();
                return kotlin.Unit.INSTANCE;
        }
    }
}
