/*
 * Keeps track cues on the player surface in step with playback. While the session has track info
 * and the player is prepared, it shows the cues at the current position, or clears the surface
 * when there are none, and reposts itself every 333 ms on the activity's UI handler. When track
 * info is gone or the player is not prepared, it clears activity.pendingRunnable and the surface
 * and stops, which lets HudUpdateTask.updateHud start a fresh task later.
 */
package app.display;

import java.util.ArrayList;

import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.playback.BasePlayer;
import app.ui.ActivityHandler;
import app.lang.Lazy;
import subtitle.TrackInfo;

import studio.daldefen.ottnavigator.PlayerActivity;

// ============================================================================
// Periodic refresh of the active track cues
// ============================================================================

public final class ProgressUpdateTask implements Runnable {
	public final PlayerActivity activity;
	public final PlaybackState state;

	public ProgressUpdateTask(PlayerActivity playerActivity, PlaybackState playbackSession) {
		this.activity = playerActivity;
		this.state = playbackSession;
	}

	@Override
	public final void run() {
		try {
			TrackInfo trackInfo = this.state.trackInfo;
			if (trackInfo != null) {
				BasePlayer player = this.activity.player;
				if (player.isPrepared()) {
					long position;
					if (this.state.isTimeshift()) {
						position = this.activity.player.getPosition();
					} else if (this.state.isLive()) {
						Epg epg = this.state.mediaSource.source;
						if (epg != null && epg.startTime > 0L) {
							Lazy logger = NetworkUtils.sharedLogger;
							long delay = NetworkUtils.lastErrorTime;
							long now = System.currentTimeMillis();
							delay = now + delay;
							long startTime = epg.startTime;
							position = delay - startTime;
							if (position < 0L) {
								position = 0L;
							}
						} else {
							position = 0L;
						}
					} else {
						position = 0L;
					}

					ArrayList list = trackInfo.getCuesAt(position);
					if (list != null) {
						boolean n = list.isEmpty();
						if (!n) {
							PlaybackState.PlayerSurfaces primarySurfaces = (PlaybackState.PlayerSurfaces) this.state.surfaces.getValue();
							primarySurfaces.getPlayer().showCues(list);
							((ActivityHandler) this.activity.uiHandler.getValue()).postDelayed(this, 333L);
							return;
						}
					}

					PlaybackState.PlayerSurfaces primarySurfaces = (PlaybackState.PlayerSurfaces) this.state.surfaces.getValue();
					primarySurfaces.getPlayer().clear();
					((ActivityHandler) this.activity.uiHandler.getValue()).postDelayed(this, 333L);
					return;
				}
			}
			this.activity.pendingRunnable = null;
			PlaybackState.PlayerSurfaces primarySurfaces = (PlaybackState.PlayerSurfaces) this.state.surfaces.getValue();
			primarySurfaces.getPlayer().clear();
		} catch (Exception e) {
			// After an exception the task still reposts, so one failure does not end the cue loop.
			NetworkUtils.reportException(e, null);
			((ActivityHandler) this.activity.uiHandler.getValue()).postDelayed(this, 333L);
		}
	}
}
