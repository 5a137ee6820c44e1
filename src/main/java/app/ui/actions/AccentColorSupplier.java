package app.ui.actions;

import appnovatica.tv.R;

import app.core.UiHelper;
import kotlin.jvm.functions.Function0;

/**
 * Highlight colour of the enabled providers in the list, read from the dialog's context when
 * first needed. Kind 0 is the only kind.
 */
public final class AccentColorSupplier implements Function0<Integer> {
    public final ProvidersDialog dialog;
    public final int kind;

    public AccentColorSupplier(ProvidersDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Integer invoke() {
        return UiHelper.getCachedColor(this.dialog.dialog.getContext(), R.attr.fg_highlight);
    }
}
