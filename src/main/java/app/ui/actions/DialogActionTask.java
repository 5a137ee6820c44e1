/*
 * Function0 callbacks handed out by a ProvidersDialog, each bound to its owner. The colour branch
 * resolves the fg_highlight attribute through UiHelper.getCachedColor, using the owner dialog's
 * context. The explicit case 1 and the default case both call refreshAdapter on the owner, so they
 * behave the same.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Context;

import app.channels.Closeables;
import app.core.UiHelper;
import kotlin.jvm.functions.Function0;
import app.units.UnitLabels;
import kotlin.Unit;
import appnovatica.tv.R;

/**
 * Function0 on the providers dialog. Mode 0 returns the highlight colour. Every other mode refreshes
 * the adapter.
 */
public final class DialogActionTask implements Function0 {
    public final int mode;
    public final ProvidersDialog owner;

    public DialogActionTask(ProvidersDialog providersDialog, int i) {
        this.mode = i;
        this.owner = providersDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ProvidersDialog providersDialog = this.owner;
        switch (i) {
            case 0:
                boolean z = UiHelper.displayApiBroken;
                Dialog dialog = providersDialog.dialog;
                if (dialog == null) {
                    dialog = null;
                }
                Context context = dialog.getContext();
                Closeables.hiddenString(123935576293376L, UnitLabels.labels);
                // Returns whatever getCachedColor gives, not Unit, so callers of this mode read
                // the result as the colour.
                return UiHelper.getCachedColor(context, R.attr.fg_highlight);
            case 1:
                providersDialog.refreshAdapter();
                return Unit.INSTANCE;
            default:
                providersDialog.refreshAdapter();
                return Unit.INSTANCE;
        }
    }
}
