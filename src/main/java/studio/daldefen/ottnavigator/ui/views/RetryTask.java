/*
 * Redraws a view's seek info for a channel and position without fetching previews. Any exception
 * from the redraw is passed to NetworkUtils.reportException instead of being thrown.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.model2.Channel2;

import app.core2.NetworkUtils;

public final class RetryTask implements Runnable {
	public final HudInfoView hudView;
	public final Channel2 channel;
	public final long position;

	public RetryTask(HudInfoView hudView, Channel2 channel, long position) {
		this.hudView = hudView;
		this.channel = channel;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			// Unlike the nested task, this one does not check seekingCurrently, so it redraws the
			// seek block even after seeking has stopped.
			hudView.showSeekInfo(channel, position, false);
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}
}
