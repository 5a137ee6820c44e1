/*
 * Runs one of five zero-argument actions from b(), picked by kind. Kind 0 refreshes an
 * ActivityScreen, 1 returns a colour from the cache for a dialog's context, 2 reopens a VOD
 * fragment's current group, 3 invokes a task dispatcher with "year", and any other kind populates
 * a provider menu. target must be the type its kind expects, or the cast throws.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Context;

import app.tasks.TaskDispatcher;
import app.tasks2.BaseDialog;
import app.core.UiHelper;
import app.channels.Closeables;
import app.folder.VodNode;
import app.units.UnitLabels;
import app.providers.menu.ProviderMenu;

public final class DialogAction implements ua.a_2 {
    public final int kind;
    public final Object target;

    public DialogAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object b() {
        Object obj;
        Dialog dialog = null;
        // Every branch but kind 1 ends with kotlin.Unit; kind 1 returns the colour value directly.
        switch (this.kind) {
            case 0:
                ((ActivityScreen) this.target).refresh();
                obj = kotlin.Unit.INSTANCE;
                break;
            case 1:
                BaseDialog baseDialog = (BaseDialog) this.target;
                boolean safeApiDisplay = UiHelper.displayApiBroken;
                Dialog dialog2 = baseDialog.dialog;
                if (dialog2 != null) {
                    dialog = dialog2;
                }
                // The context is taken from the BaseDialog's dialog field.
                Context context = dialog.getContext();
                Closeables.hiddenString(123866856816640L, UnitLabels.labels);
                return UiHelper.getCachedColor(context, appnovatica.tv.R.attr.fg_normal);
            case 2:
                VodFragment vodFragment = (VodFragment) this.target;
                VodNode vodNode = vodFragment.currentGroup;
                if (vodNode == null) {
                    vodNode = null;
                }
                VodFragment.openGroupOrDefault(vodFragment, vodNode, null, 6);
                obj = kotlin.Unit.INSTANCE;
                break;
            case 3:
                ((TaskDispatcher) this.target).invoke("year");
                obj = kotlin.Unit.INSTANCE;
                break;
            default:
                ((ProviderMenu) this.target).populate(null);
                obj = kotlin.Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
