/*
 * Runnable that hides the index and text hint views of every pane in a StudioActivity. It acts
 * only if the weakly held view is still attached and the counter captured at scheduling still
 * equals the activity's updateCounter, so a later schedule makes older tasks do nothing;
 * exceptions are reported, not thrown.
 */
package studio.daldefen.ottnavigator;

import app.tasks.ChannelVideoView;

import android.view.View;

import java.lang.ref.WeakReference;

import app.core2.NetworkUtils;

public final class StudioActivity$HideHintsTask implements Runnable {
	public final WeakReference viewRef;
	public final int counter;
	public final StudioActivity activity;

	public StudioActivity$HideHintsTask(WeakReference weakReference, int i10, StudioActivity studioActivity) {
		this.viewRef = weakReference;
		this.counter = i10;
		this.activity = studioActivity;
	}

	@Override // java.lang.Runnable
	public final void run() {
		final StudioActivity studioActivity = this.activity;
		try {
			View view = (View) this.viewRef.get();
			// only hide the hints if no newer update was scheduled meanwhile
			if (view != null && view.isAttachedToWindow() && this.counter == studioActivity.updateCounter.get()) {
				for (ChannelVideoView channelVideoView : studioActivity.panes) {
					// 8 is View.GONE, so the hints stop taking layout space.
					channelVideoView.getTextIndex().setVisibility(8);
					channelVideoView.getTextHolder().setVisibility(8);
				}
			}
		} catch (Exception e10) {
			NetworkUtils.reportException(e10, null);
		}
	}
}
