/*
 * Runnable that re-lays out and then refreshes the panes of a StudioActivity. A null view
 * reference means run unconditionally, while a non-null one whose view is collected or detached
 * skips the work; exceptions are reported instead of propagating.
 */
package studio.daldefen.ottnavigator;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;

public final class StudioActivity$RefreshTask implements Runnable {
	public final WeakReference viewRef;
	public final StudioActivity activity;

	public StudioActivity$RefreshTask(WeakReference weakReference, StudioActivity studioActivity) {
		this.viewRef = weakReference;
		this.activity = studioActivity;
	}

	@Override // java.lang.Runnable
	public final void run() {
		final StudioActivity studioActivity = this.activity;
		try {
			WeakReference weakReference = this.viewRef;
			if (weakReference != null) {
				View view = (View) weakReference.get();
				if (view == null || !view.isAttachedToWindow()) {
					return;
				}
			}
			studioActivity.layoutPanes();
			studioActivity.refreshPanes();
		} catch (Exception e10) {
			NetworkUtils.reportException(e10, null);
		}
	}
}
