/*
 * Drives the player screen from a Runnable that reposts itself on the activity's UI handler every
 * 333 ms until the activity is finishing, so tick runs about three times a second and tickCount
 * counts the runs. Each tick applies a pending relative seek, refreshes the display-mode choice
 * and channel settings on tick multiples, and tracks live position info. It also shows or hides
 * the pause marker, quick-switch view, HUD, clock, overlay panels and edge-layout margins.
 * updateHud binds the current show, syncs the seek bar, and starts or cancels a
 * ProgressUpdateTask, with activity.pendingRunnable as the shared guard that lets only one start
 * while it is set.
 */
package app.display;

import android.view.View;
import android.widget.FrameLayout;

import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.ChannelSettings;
import app.core.PlayerLauncher;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.model2.ProgramInfo;
import app.model2.ProgramUtils;
import app.model2.Show;
import app.playback.BasePlayer;
import app.settings.Settings2;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks2.MultiTask2;
import app.tasks2.TaskDispatcher;
import app.ui.ActivityHandler;
import app.units.UnitLabels;
import com.ramotion.fluidslider.FluidSlider;
import app.serial.CharUtils;
import app.text.StringChecks;
import app.lang.Lazy;
import app.ranges.MathUtils;

import java.util.List;
import java.util.concurrent.Semaphore;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.ChannelInfoQuickSwitchView;
import studio.daldefen.ottnavigator.ui.views.CurrentShowView;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

// ============================================================================
// Periodic HUD and overlay update tick
// ============================================================================

public final class HudUpdateTask implements Runnable {
	public final PlayerActivity activity;
	public final PlaybackState state;
	/**
	 * Auto-hide timeout for the HUD in milliseconds, compared in tick against the time since
	 * activity.hudShowTime.
	 */
	public final long hideDelay;
	/**
	 * Run counter, incremented in run before tick, so the first tick sees 1; tick uses it for its
	 * every-third and every-fourth work and passes it to needsReload, ChannelSettings and the HUD
	 * refresh.
	 */
	public long tickCount;
	/** When the screen started, and the ms since then as of the last tick. */
	public final long startedAt = android.os.SystemClock.elapsedRealtime();
	public long elapsed;
	/**
	 * Clock value (wall time plus NetworkUtils.lastErrorTime) at which updateHud last scheduled a
	 * show reload; starting at 0 lets the first overrun reload at once.
	 */
	public long lastSync;

	/**
	 * Lazily computed HUD margins for the edge layout modes; tick picks one by the mode name's
	 * last character and reads it as a Number.
	 */
	public final Lazy marginDefault;
	public final Lazy marginAlt;
	public final Lazy marginThird;

	public HudUpdateTask(PlayerActivity playerActivity, PlaybackState playbackSession) {
		this.activity = playerActivity;
		this.state = playbackSession;
		// The setting is in seconds and is narrowed to int before scaling, so 5 gives 5000 ms.
		this.hideDelay = (int) Settings2.hideDelaySeconds.getLong(true) * 1000L;

		// Each Lazy wraps a task bound to this instance, so a margin is computed only when tick
		// first reads it.
		this.marginDefault = new Lazy(new TaskDispatcher(25, HudUpdateTask.this));
		this.marginAlt = new Lazy(new PlaybackActionTask(26, HudUpdateTask.this) );
		this.marginThird = new Lazy(new OverlayActionTask(26, HudUpdateTask.this) );
	}

	/** False once the first video frame has shown: the start-up phase of the screen is over. */
	public boolean active = true;

	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * With allowReload, a timeshifted show whose play position has run past its end schedules a
	 * MultiTask2 reload and returns early, skipping the HUD work below; otherwise the method binds
	 * the show, moves the seek bar, and starts or stops the cue task.
	 */
	public final void updateHud(boolean allowReload) {
		BasePlayer.State state_Ready = BasePlayer.State.Ready;
		PlaybackState playbackSession = this.state;
		Show show = playbackSession.show;
		if (allowReload && !playbackSession.finished && show != null && playbackSession.isTimeshift()) {
			BasePlayer player = activity.player;
			if (player.isPrepared() && (player.isPaused() || player.getState() == state_Ready)) {
				// Absolute position is the shift plus the player position: a shift of 3,000,000 ms
				// and a position of 600,000 ms give 3,600,000, which passes a 3,540,000 ms show
				// and triggers the reload.
				long totalPosition = this.state.shiftMillis + activity.player.getPosition();
				if (totalPosition > show.getDurationMillis()) {
					Lazy sharedLogger = NetworkUtils.sharedLogger;
					// the show has ended: reload at most once every 20 seconds
					if (lastSync + 20000 < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
						// Stamping lastSync before scheduling makes ticks in the next 20 seconds
						// fall through to the normal HUD update instead of scheduling again.
						lastSync = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
						MultiTask2 task = new MultiTask2(show, 20, this);
						TaskScheduler.scheduleDefault(TaskScheduler.defaultScheduler, task);
						return;
					}
				}
			}
		}
		PlayerHud playerHud = activity.hud;
		CurrentShowView currentShowView = playerHud.currentShowView;
		if (currentShowView != null) {
			PlaybackState hudSession = playerHud.playerState;
			boolean isLive = hudSession.isLive();
			currentShowView.bindShow(show, isLive);
		}
		PlayerActivity playerActivity = playerHud.activity;
		BasePlayer player = playerActivity.player;
		// The seek bar is synced only while the player is prepared and either paused or Ready.
		if (player.isPrepared() && (player.isPaused() || player.getState() == state_Ready)) {
			PlaybackState hudSession = playerHud.playerState;
			if (hudSession.isTimeshift()) {
				// Skipped while the activity holds a pending relative seek or the HUD is seeking,
				// so the bar is not moved under a seek in progress.
				if (hudSession.activity.seekState == null && !playerHud.isSeeking) {
					hudSession = playerHud.playerState;
					if (!hudSession.finished) {
						long shift = hudSession.shiftMillis;
						playerHud.setSeekPosition(player.getPosition() + shift);
					}
				}
			} else {
				if (hudSession.isSeekable() && !playerHud.isSeeking) {
					playerHud.updateSeekTimes();
					long currentPosition = player.getCurrentPosition();
					BasePlayer.PositionInfo positionInfo = playerHud.playerState.positionInfo;
					// Without position info the divisor falls back to 1 rather than zero; with
					// info, a position of 30,000 in a duration of 120,000 sets the slider to 0.25.
					long duration = positionInfo != null ? positionInfo.duration : 1L;
					FluidSlider seekBar = playerHud.seekBar;
					seekBar.setPosition((float) currentPosition / duration);
				}
			}
		}
		// A new ProgressUpdateTask is posted only when no cue task is set; the task clears the
		// field itself when it stops.
		if (playbackSession.trackInfo != null) {
			if (activity.pendingRunnable == null) {
				ProgressUpdateTask task = new ProgressUpdateTask(activity, playbackSession);
				activity.pendingRunnable = task;
				ActivityHandler handler = (ActivityHandler) activity.uiHandler.getValue();
				handler.post(activity.pendingRunnable);
				return;
			}
		} else {
			// With no track info, any running cue task is removed from the handler and the guard
			// is cleared, so a later track can start a new task; shown cues are wiped.
			ProgressUpdateTask progressTask = activity.pendingRunnable;
			if (progressTask != null) {
				((ActivityHandler) activity.uiHandler.getValue()).removeCallbacks(progressTask);
				activity.pendingRunnable = null;
				PlaybackState.PlayerSurfaces primarySurfaces = (PlaybackState.PlayerSurfaces) playbackSession.surfaces.getValue();
				primarySurfaces.getPlayer().clear();
			}
		}
	}

	/**
	 * Order matters: HUD visibility chosen in the prepared branch is then overridden during
	 * seeking, and read again for the edge margins and the final HUD refresh.
	 */
	public final void tick() {
		// This value 1 is both the mode id looked up in activity.activeModes and the number of
		// seconds in the seeking window checked later.
		Number number = 1;

		ProgramInfo seekState = activity.seekState;
		if (seekState != null) {
			Lazy sharedLogger = NetworkUtils.sharedLogger;
			// A pending relative seek is held until it is over 1000 ms old, then applied and
			// cleared whatever the stream type.
			if (seekState.requestedAt + 1000L < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
				if (state.isTimeshift()) {
					long shift = state.shiftMillis;
					BasePlayer player = activity.player;
					long position = player.getPosition() + shift;
					// For timeshift the target is the seek offset plus the absolute show position
					// (player position plus shift).
					activity.seekRelative(ProgramUtils.getSeekOffset(seekState) + position);
				} else if (state.isSeekable()) {
					BasePlayer player = activity.player;
					long currentPosition = player.getCurrentPosition();
					BasePlayer.PositionInfo positionInfo = state.positionInfo;
					long duration = positionInfo != null ? positionInfo.duration : 1L;
					long seekOffset = ProgramUtils.getSeekOffset(seekState);
					long amount = seekOffset + currentPosition;
					// Clamped to the stream: a position of 10,000 with an offset of -30,000 gives
					// -20,000, which becomes 0; a result past the duration becomes the duration.
					amount = MathUtils.coerceIn(amount, 0L, duration);
					activity.seekTo(amount);
				}
				activity.setSeekState(null);
			}
		}

		BasePlayer player = activity.player;

		long tick = tickCount;
		BasePlayer.State playerState = player.getState();
		BasePlayer.State readyState = BasePlayer.State.Ready;
		boolean needsUpdate = playerState == readyState && !player.isPaused();
		// Every fourth tick, about every 1.3 s while playing and Ready, the cached display-mode
		// selection is recomputed from the video size, frame rate and URL, and the previous
		// selection is passed in.
		if (needsUpdate && tick % 4 == 0L) {
			PlaybackState playbackSession = player.playbackState;
			PlayerActivity sessionActivity = playbackSession.activity;
			List<Integer> preferredModeIds = DisplayModeSwitcher.preferredModeIds;
			DisplayModeSwitcher.CachedSelection currentSelection = playbackSession.archiveCallback;
			int videoWidth = player.videoWidth;
			int videoHeight = player.videoHeight;
			String originalUrl = player.getUrl();
			double frameRate = player.getFrameRate();
			playbackSession.archiveCallback = DisplayModeSwitcher.getCachedSelection(sessionActivity, currentSelection, videoWidth, videoHeight, frameRate, originalUrl);
		}
		// The session decides from the tick count whether channel settings need reloading; the
		// tick count goes along as the version.
		boolean canUpdate = state.needsReload(tickCount);
		if (canUpdate) {
			Semaphore lock = PlayerLauncher.lock;
			long table = 13185549598720L;
			long version = tickCount;
			Closeables.hiddenString(table, UnitLabels.labels);
			TaskScheduler.scheduleDefault(TaskScheduler.defaultScheduler, new ChannelSettings(state, version));
		}

		// Every third tick, about once a second, live channels without an archive poll the
		// player's position info.
		if (state.isLive() && !state.channel.hasArchive && tickCount % 3 == 0L) {
			BasePlayer.PositionInfo newPosition = activity.player.getPositionInfo();

			PlaybackState playbackSession = state;
			BasePlayer.PositionInfo oldPosition = playbackSession.positionInfo;
			// A change counts when position info first appears or its duration differs; info
			// turning null is stored but not counted.
			boolean didPositionChange = oldPosition == null && newPosition != null;
			if (!didPositionChange) {
				if (oldPosition == null) {
					didPositionChange = false;
				} else if (newPosition == null) {
					didPositionChange = false;
				} else {
					didPositionChange = oldPosition.duration != newPosition.duration;
				}
			}
			playbackSession.positionInfo = newPosition;
			// On a duration change while the HUD is shown on a seekable stream, the seek spacer
			// and bar are made visible (0 is View.VISIBLE) and the times refreshed.
			if (didPositionChange) {
				PlayerHud playerHud = activity.hud;
				if (playerHud.getShown()) {
					playerHud = activity.hud;
					PlaybackState hudSession = playerHud.playerState;
					if (hudSession.isSeekable()) {
						View seekSpacer = playerHud.seekSpacer;
						if (seekSpacer != null) {
							seekSpacer.setVisibility(0);
						}
						View seekBar = playerHud.seekBar;
						seekBar.setVisibility(0);
						playerHud.updateSeekTimes();
					}
				}
			}
		}

		View markerView = activity.overlayView.getMarkerInPause$tv_release();
		int visibility;
		BasePlayer sessionPlayer = state.activity.player;
		// The pause marker is VISIBLE only when the session's player is Ready and paused,
		// otherwise GONE (8).
		if (sessionPlayer.getState() == readyState && state.activity.player.isPaused()) {
			visibility = 0;
		} else {
			visibility = 8;
		}
		markerView.setVisibility(visibility);

		ChannelInfoQuickSwitchView quickSwitchView = activity.quickSwitchView;
		// With no switch pending the view is hidden at once; otherwise it hides once the larger of
		// the hide delay and the minimum has passed since switchDelay.
		if (!quickSwitchView.isSwitchPending()) {
			quickSwitchView.setVisibility(8);
		} else {
			Lazy sharedLogger = NetworkUtils.sharedLogger;
			long switchDelay = quickSwitchView.switchDelay;
			// The seconds setting is scaled to ms and compared with the minimum, which is taken as
			// ms: 5 s against 3000 gives 5000.
			long delay = Math.max((long) (Integer.valueOf((int) Settings2.hideDelaySeconds.getLong(true)).doubleValue() * 1000L),
					Integer.valueOf((int) Settings2.hideDelayMinimum.getLong(true)).longValue());
			if (delay + switchDelay < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
				quickSwitchView.scheduleHide(true);
				quickSwitchView.pendingIndex = -1;
			}
		}

		boolean isEdgeLayout = Settings2.edgeLayout.getBoolean(true);
		boolean isEdgeRow;
		// In edge layout with mode 1 active, the HUD counts as an edge row and stays visible past
		// the timeout.
		if (isEdgeLayout && activity.activeModes.contains(number)) {
			isEdgeRow = true;
		} else {
			isEdgeRow = false;
		}

		BasePlayer currentPlayer = activity.player;
		if (currentPlayer.isPrepared()) {
			updateHud(true);

			Lazy sharedLogger = NetworkUtils.sharedLogger;
			long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
			// With hideDelay 5000 and the HUD shown 6000 ms ago, it hides only if the player is
			// Ready, not paused and not on an edge row; paused playback past the timeout leaves
			// visibility unchanged.
			boolean timeoutReached = now - activity.hudShowTime > hideDelay;
			boolean currentIsReady = activity.player.getState() == readyState;
			boolean isPaused = activity.player.isPaused();
			if (timeoutReached) {
				if (activity.hud.getShown() && !isPaused && currentIsReady && !isEdgeRow) {
					activity.hud.setVisibility(8);
				}
			}
			if (!timeoutReached || isEdgeRow) {
				if (!activity.hud.getShown()) {
					activity.hud.setVisibility(0);
				}
			}

			PlayerLayerOverlayView overlayView = activity.overlayView;
			// The clock text is rewritten only while its view is VISIBLE; clockStyle picks the
			// full time format over hour-minute with the 12-hour flag.
			if (overlayView.clockView.getVisibility() == 0) {
				overlayView.clockView.setText(Settings2.clockStyle.getBoolean(true)
						? TimeFormats.formatTime(System.currentTimeMillis() + NetworkUtils.lastErrorTime)
						: TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.lastErrorTime, TimeFormats.use12Hour));
			}
			// An Error HUD keeps refreshing; otherwise a player that is not Ready switches to the
			// State HUD, a requested HUD keeps refreshing for 2000 ms after hudRequestedAt, and
			// after that the info panel is hidden.
			if (overlayView.hudType == PlayerLayerOverlayView.HudType.Error) {
				overlayView.refresh();
			} else {
				BasePlayer overlayPlayer = overlayView.state.activity.player;
				if (overlayPlayer.getState() != readyState) {
					overlayView.showHud(PlayerLayerOverlayView.HudType.State);
					overlayView.refresh();
				} else if (overlayView.hudRequestedAt + 2000 > System.currentTimeMillis() + NetworkUtils.lastErrorTime
						&& overlayView.hudType != null) {
					overlayView.refresh();
				} else {
					overlayView.infoPanel.hide();
				}
			}
			View pauseIndicator = overlayView.pauseIndicator;
			int indicatorVisibility;
			if (overlayView.showArchiveMarker && overlayView.state.isTimeshift()) {
				indicatorVisibility = 0;
			} else {
				indicatorVisibility = 8;
			}
			pauseIndicator.setVisibility(indicatorVisibility);
		} else {
			// Before the player is prepared, the HUD is forced visible.
			activity.hud.setVisibility(0);
		}

		PlayerLayerOverlayView playerLayerOverlayView = activity.overlayView;
		// During a Seeking HUD requested less than 1000 ms ago, the player HUD is hidden when
		// HudInfoView reports seeking enabled.
		if (playerLayerOverlayView.getHudType() == PlayerLayerOverlayView.HudType.Seeking) {
			Lazy sharedLogger = NetworkUtils.sharedLogger;
			long requestedAt = activity.overlayView.getHudRequestedAt();
			if (requestedAt + (long) (number.doubleValue() * 1000L) >= System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
				activity.overlayView.getHudInfo().getClass();
				if (HudInfoView.isSeekEnabled()) {
					activity.hud.setVisibility(8);
				}
			}
		}

		// Both margins are zeroed each tick, then one is set again from a lazy margin only while
		// the HUD is shown and mode 1 is active; edget modes set the top, edgeb modes the bottom,
		// and other names leave both at zero.
		if (isEdgeLayout) {
			boolean isEdgeRow2 = activity.activeModes.contains(number);
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.hud.getLayoutParams();
			lp.topMargin = 0;
			lp.bottomMargin = 0;
			String layoutMode = Settings2.edgeLayoutMode.getString(true);
			if (layoutMode != null) {
				switch (layoutMode) {
					case "edget":
					case "edget2": {
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.hud.getLayoutParams();
						if (!activity.hud.getShown()) {
							layoutParams.topMargin = 0;
						} else if (!isEdgeRow2) {
							layoutParams.topMargin = 0;
						} else if (layoutParams.topMargin <= 0) {
							// edget2 takes marginAlt; edget takes marginDefault.
							Lazy marginValue = StringChecks.endsWith(layoutMode, "2", false) ? marginAlt : marginDefault;
							layoutParams.topMargin = ((Number) marginValue.getValue()).intValue();
						}
						break;
					}
					case "edgeb":
					case "edgeb2":
					case "edgeb3": {
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.hud.getLayoutParams();
						if (!activity.hud.getShown()) {
							layoutParams.bottomMargin = 0;
						} else if (!isEdgeRow || layoutParams.bottomMargin <= 0) {
							if (!isEdgeRow2) {
								layoutParams.bottomMargin = 0;
							} else {
								// edgeb2 takes marginAlt, edgeb3 marginThird and edgeb
								// marginDefault.
								char edgeChar = CharUtils.last(layoutMode);
								Lazy marginValue;
								if (edgeChar != '2') {
									if (edgeChar != '3') {
										marginValue = marginDefault;
									} else {
										marginValue = marginThird;
									}
								} else {
									marginValue = marginAlt;
								}
								layoutParams.bottomMargin = ((Number) marginValue.getValue()).intValue();
							}
						}
						break;
					}
					default:
						break;
				}
			}
		}

		PlayerHud playerHud = activity.hud;
		if (playerHud.getShown()) {
			PlayerHud playerHud2 = activity.hud;
			playerHud2.updateHud(tickCount);
		}
	}

	@Override
	public final void run() {
		this.tickCount += 1L;
		this.elapsed = android.os.SystemClock.elapsedRealtime() - this.startedAt;
		// Any exception is reported and the loop still reposts, so one failing tick does not stop
		// the updates.
		try {
			this.tick();
		} catch (Exception e) {
			Lazy sharedLogger = NetworkUtils.sharedLogger;
			NetworkUtils.reportException(e, null);
		}
		PlayerActivity activity = this.activity;
		boolean isFinished = activity.isFinishing();
		// Reposting stops once the activity is finishing, which ends the loop.
		if (!isFinished) {
			ActivityHandler handler = (ActivityHandler) activity.uiHandler.getValue();
			handler.postDelayed(this, 333L);
		}
	}
}
