package app.ui.actions;

import appnovatica.tv.R;

import app.core.UiHelper;
import kotlin.jvm.functions.Function0;

/**
 * Theme colour of the providers list, read from the dialog's context when first needed. Kind 1 is
 * the normal text colour of the rows; any other kind is the dark background colour.
 */
public final class ThemeColorSupplier implements Function0<Integer> {
    public final int kind;
    public final ProvidersDialog dialog;

    public ThemeColorSupplier(int kind, ProvidersDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Integer invoke() {
        int attr = this.kind == 1 ? R.attr.fg_normal : R.attr.bg_dark;
        return UiHelper.getCachedColor(this.dialog.dialog.getContext(), attr);
    }
}
