/*
 * Function0 that refreshes a ProvidersDialog's adapter; OpenDialogRunnable passes it to
 * ApplyProviderDialog as the callback.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshSettings implements Function0 {

    public final ProvidersDialog host;

    public RefreshSettings(ProvidersDialog dialog) {
        this.host = dialog;
    }

    @Override // ua.Function0
    public final Object invoke() {
        this.host.refreshAdapter();
        return Unit.INSTANCE;
    }
}
