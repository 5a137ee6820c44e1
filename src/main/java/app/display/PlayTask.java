/*
 * Runnable that starts playback of a stored channel and show on the error handler's activity,
 * passing the stored delay value and Bread target to playChannel; exceptions are reported instead
 * of thrown, since it runs from a handler post.
 */
package app.display;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

// ============================================================================
// Deferred playback launch
// ============================================================================

public final class PlayTask implements Runnable {
	public final PlaybackErrorHandler controller;
	public final Channel2 source;
	public final Show item;
	public final Bread target;
	/**
	 * Passed unchanged as playChannel's fourth argument; SourceCheckTask fills it, through
	 * schedulePlay, with the current absolute position.
	 */
	public final long delay;

	public PlayTask(PlaybackErrorHandler controller, Channel2 channel, Show item, Bread target, long delay) {
		this.controller = controller;
		this.source = channel;
		this.item = item;
		this.target = target;
		this.delay = delay;
	}

	@Override
	public final void run() {
		try {
			this.controller.state.activity.playChannel(this.source, this.item, this.target, this.delay, true);
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}
}
