/*
 * Runnable that replays playback through PlaybackErrorHandler only if its channel still equals the
 * session's current channel, so a task left over from an earlier channel does nothing. In play
 * mode 1 with a show, it reschedules that show at the current absolute position, shift plus player
 * position. In mode 1 without a show it plays the session channel through mode 2, and in any other
 * mode it plays the session channel through mode 3, which ignores the null argument.
 */
package app.display;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.model2.Show;

// ============================================================================
// Replays the source if its channel is still the current one
// ============================================================================

public final class SourceCheckTask implements Runnable {
	public final Channel2 source;
	public final PlaybackErrorHandler controller;

	public SourceCheckTask(Channel2 channel, PlaybackErrorHandler handler) {
		this.source = channel;
		this.controller = handler;
	}

	@Override
	public final void run() {
		try {
			Channel2 currentChannel = this.controller.state.channel;
			if (!this.source.equals(currentChannel)) {
				return;
			}
			PlaybackErrorHandler controller = this.controller;
			PlaybackState playbackSession = controller.state;
			if (playbackSession.playMode == 1) {
				Show targetProgram = playbackSession.show;
				if (targetProgram == null) {
					PlaybackErrorHandler.playSource(controller, playbackSession.channel, 2);
					return;
				} else {
					long delay = controller.state.shiftMillis;
					long currentPosition = controller.state.activity.player.getPosition();
					PlaybackErrorHandler.schedulePlay(controller, targetProgram, currentPosition + delay);
					return;
				}
			}

			PlaybackErrorHandler.playSource(controller, null, 3);
		} catch (Exception e) {
			NetworkUtils.reportException(e, null);
		}
	}
}
