/*
 * Runnable for an empty search result in the VOD fragment. If the weakly held view is still
 * attached, it cancels the progress dialog, shows the nothing-found message, moves focus to the
 * directory name view and hides the genre filter button. Exceptions are reported rather than
 * thrown.
 */
package app.ui.actions;

import android.view.View;

import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.tasks2.DelayedProgressDialog;
import appnovatica.tv.R;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ShowNotFoundTask implements Runnable {
    public final WeakReference viewRef;
    public final DelayedProgressDialog progress;
    public final VodFragment fragment;

    public ShowNotFoundTask(WeakReference weakReference, DelayedProgressDialog delayedProgressDialog, VodFragment vodFragment) {
        this.viewRef = weakReference;
        this.progress = delayedProgressDialog;
        this.fragment = vodFragment;
    }

    @Override
    public final void run() {
        VodFragment vodFragment = this.fragment;
        try {
            View view = (View) this.viewRef.get();
            // A collected or detached view ends the run before anything else, so the progress
            // dialog is left as it is.
            if (view == null || !view.isAttachedToWindow()) {
                return;
            }
            this.progress.cancel();
            boolean z = UiHelper.displayApiBroken;
            d1.q_2 context2 = vodFragment.g();
            BaseApplication baseApplication = BaseApplication.instance;
            UiHelper.showMessage(context2, BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found), null);
            View view2 = vodFragment.dirNameView;
            if (view2 == null) {
                view2 = null;
            }
            // Focus moves to the name view before the genre button is hidden (8 is View.GONE).
            view2.requestFocus();
            View view3 = vodFragment.filterGenresButton;
            (view3 != null ? view3 : null).setVisibility(8);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
