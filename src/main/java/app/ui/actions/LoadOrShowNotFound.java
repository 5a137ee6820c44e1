/*
 * Runnable that ends a progress dialog, then either opens the given group in the VOD fragment or,
 * when the group is null, shows the nothing-found message. Failures are caught and reported
 * through NetworkUtils.reportException.
 */
package app.ui.actions;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.tasks2.DelayedProgressDialog;
import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

public final class LoadOrShowNotFound implements Runnable {
    public final DelayedProgressDialog progress;
    public final VodNode group;
    public final VodFragment fragment;

    public LoadOrShowNotFound(DelayedProgressDialog progress, VodNode group, VodFragment fragment) {
        this.progress = progress;
        this.group = group;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        VodNode vodNode = null;
        try {
            progress.cancel();
            vodNode = group;
            VodFragment vodFragment = fragment;
            // The inner catch reports errors from opening or from showing the message. The outer
            // catch covers cancel.
            try {
                // With no group there is nothing to open, so the message is shown in the context
                // returned by vodFragment.g().
                if (vodNode != null) {
                    VodFragment.openGroupOrDefault(vodFragment, vodNode, null, 6);
                } else {
                    boolean z = UiHelper.displayApiBroken;
                    d1.q_2 context2 = vodFragment.g();
                    BaseApplication baseApplication = BaseApplication.instance;
                    UiHelper.showMessage(context2, BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found), null);
                }
            } catch (Exception e) {
                NetworkUtils.reportException(e, null);
            }
        } catch (Exception e2) {
            NetworkUtils.reportException(e2, null);
        }
    }
}
