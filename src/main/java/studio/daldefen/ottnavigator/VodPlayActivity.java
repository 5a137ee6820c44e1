/*
 * Runs a full-screen playback screen whose state lives in a VodPlayController that onCreate builds
 * and stores. The player exists only between onResume, which creates it when absent, and onStop,
 * which releases it; onPause just pauses it and reports progress. While the track menu is hidden,
 * seek keys build up a pending offset shown on the slider, media keys control the player, and back
 * closes the menu, then the HUD. The first PlaybackTicker is posted from onCreate.
 */
package studio.daldefen.ottnavigator;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.serial.DeferredTask;

import app.core2.NetworkUtils;

import clock.TimeSync;

import app.core.ImageUrls;
import app.core.KeyCodes;

import app.model2.ProgramInfo;
import app.model2.ProgramUtils;

import app.playback.CastManager;

import app.display.DisplayModeSwitcher;

import app.media.PlayerFactory;

import app.ui.ActivityHandler;
import app.ui.BaseActivity;
import app.ui.PlayerBrightnessOverlay;


import com.ramotion.fluidslider.FluidSlider;

import java.lang.ref.WeakReference;

public final class VodPlayActivity extends BaseActivity {
	public VodPlayController controller;

	@Override // android.app.Activity
	public final void onBackPressed() {
		// Back first closes the track menu, then the HUD (0 is View.VISIBLE, 8 is View.GONE); only
		// when both are hidden, or there is no controller, does it fall through to b().b().
		VodPlayController vodPlayController = this.controller;
		if (vodPlayController != null) {
			VodPlayController.PlayerViews playerViews = vodPlayController.views;
			if (playerViews == null) {
				playerViews = null;
			}
			if (playerViews.menuView.getVisibility() == 0) {
				VodPlayController.PlayerViews playerViews2 = vodPlayController.views;
				(playerViews2 != null ? playerViews2 : null).menuView.setVisibility(8);
				return;
			}
			VodPlayController.PlayerViews playerViews3 = vodPlayController.views;
			if ((playerViews3 == null ? null : playerViews3).hudLayer.getVisibility() == 0) {
				VodPlayController.PlayerViews playerViews4 = vodPlayController.views;
				(playerViews4 != null ? playerViews4 : null).hudLayer.setVisibility(8);
				return;
			}
		}
		b().b();
	}

	@Override // android.app.Activity
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(appnovatica.tv.R.layout.vod_play_screen);
		// The controller gets its inflater, handler, PlaybackInfo and PlayerViews here, before any
		// other callback reads them; no player is made yet, since onResume does that.
		VodPlayController vodPlayController = new VodPlayController(this);
		vodPlayController.inflater = LayoutInflater.from(this);
		vodPlayController.handler = new ActivityHandler(this);
		vodPlayController.info = vodPlayController.new PlaybackInfo();
		vodPlayController.views = vodPlayController.new PlayerViews();
		VodPlayController.PlaybackInfo playbackInfo = vodPlayController.info;
		if (playbackInfo == null) {
			playbackInfo = null;
		}
		// The cast manager holds PlaybackInfo only through a WeakReference, so that reference
		// alone does not keep it reachable.
		CastManager.castListenerRef = new WeakReference<>(playbackInfo);
		ActivityHandler activityHandler = vodPlayController.handler;
		if (activityHandler == null) {
			activityHandler = null;
		}
		// The first PlaybackTicker runs one second after creation on the activity's handler.
		activityHandler.postDelayed(vodPlayController.new PlaybackTicker(), 1000L);
		this.controller = vodPlayController;
	}

	@Override // android.app.Activity, android.view.KeyEvent.Callback
	public final boolean onKeyDown(int i10, KeyEvent keyEvent) {
		VodPlayController vodPlayController = this.controller;
		if (vodPlayController != null) {
			VodPlayController.PlayerViews playerViews = vodPlayController.views;
			if (playerViews == null) {
				playerViews = null;
			}
			// Seek keys count only while the track menu is hidden; 21 and 22 are d-pad left and
			// right, 89 and 90 are rewind and fast forward, and the other listed codes join those
			// two directions.
			if (playerViews.menuView.getVisibility() != 0) {
				boolean backward = i10 == 21 || i10 == 89 || i10 == 104 || i10 == 137 || i10 == 275;
				if (!backward && i10 != 22 && i10 != 90 && i10 != 105 && i10 != 139 && i10 != 274) {
					return super.onKeyDown(i10, keyEvent);
				}
				int repeatCount = keyEvent.getRepeatCount();
				// held keys seek in bigger steps
				int i11 = backward ? -(repeatCount < 15 ? 1 : 2) : repeatCount < 15 ? 1 : repeatCount < 40 ? 3 : 5;
				vodPlayController.isSeeking = true;
				ProgramInfo programInfo = vodPlayController.quickSettings;
				long time;
				if (programInfo != null) {
					time = programInfo.requestedAt;
				} else {
					TimeSync timeSync = NetworkUtils.timeSync;
					time = System.currentTimeMillis() + NetworkUtils.timeOffset;
				}
				// Steps accumulate into a pending ProgramInfo whose requestedAt stays the time of
				// the first press; for example offset 4 plus step -2 gives 2, and a sum of 0
				// clears it to null.
				int i12 = i11 + (programInfo != null ? programInfo.offset : 0);
				ProgramInfo programInfo2 = i12 == 0 ? null : new ProgramInfo(i12, time);
				vodPlayController.quickSettings = programInfo2;
				VodPlayController.PlayerViews playerViews2 = vodPlayController.views;
				if (playerViews2 == null) {
					playerViews2 = null;
				}
				FluidSlider fluidSlider = playerViews2.seekBar;
				float playbackPosition = vodPlayController.playbackPosition() + ProgramUtils.positionOffset(programInfo2);
				VodPlayController.PlaybackInfo playbackInfo = vodPlayController.info;
				// The slider shows the current position plus the pending offset as a fraction of
				// the duration; the max with 1 avoids dividing by zero while durationMs is still
				// 0.
				fluidSlider.setPosition(playbackPosition / Math.max(1L, (playbackInfo == null ? null : playbackInfo).durationMs));
				vodPlayController.showControls(true);
				ActivityHandler activityHandler = vodPlayController.handler;
				(activityHandler != null ? activityHandler : null).postDelayed(new DeferredTask(11, vodPlayController), 1000L);
				return true;
			}
		}
		return super.onKeyDown(i10, keyEvent);
	}

	@Override // android.app.Activity, android.view.KeyEvent.Callback
	public final boolean onKeyUp(int i10, KeyEvent keyEvent) {
		VodPlayController vodPlayController = this.controller;
		if (vodPlayController != null) {
			VodPlayController.PlayerViews playerViews = vodPlayController.views;
			if (playerViews == null) {
				playerViews = null;
			}
			if (playerViews.menuView.getVisibility() != 0) {
				// With the menu hidden, an OK key opens the track menu, 85, 126 and 127
				// (play/pause, play, pause) and 108 toggle playing, 86 (stop) finishes the
				// activity, and any other key gets the default handling.
				if (KeyCodes.okKeyCodes.contains(i10)) {
					VodPlayController.showTrackMenu(vodPlayController);
				} else if (i10 == 108 || i10 == 127 || i10 == 126 || i10 == 85) {
					d5.e1_2 iPlayer = vodPlayController.player;
					if (iPlayer != null) {
						iPlayer.setPlaying(!iPlayer.isPlaying());
					}
				} else if (i10 == 86) {
					vodPlayController.activity.finish();
				} else {
					return super.onKeyUp(i10, keyEvent);
				}
				return true;
			}
		}
		return super.onKeyUp(i10, keyEvent);
	}

	@Override // android.app.Activity
	public final void onPause() {
		super.onPause();
		VodPlayController vodPlayController = this.controller;
		if (vodPlayController != null) {
			ActivityHandler activityHandler = vodPlayController.handler;
			if (activityHandler == null) {
				activityHandler = null;
			}
			// The handler is paused along with the player, and play progress is reported once
			// playback has been set to stop.
			activityHandler.setPaused(true);
			d5.e1_2 iPlayer = vodPlayController.player;
			if (iPlayer != null) {
				iPlayer.setPlaying(false);
			}
			VodPlayController.reportPlayProgress(vodPlayController);
		}
	}

	@Override // android.app.Activity
	public final void onResume() {
		super.onResume();
		VodPlayController vodPlayController = this.controller;
		if (vodPlayController != null) {
			Activity vodPlayActivity = vodPlayController.activity;
			ActivityHandler activityHandler = vodPlayController.handler;
			if (activityHandler == null) {
				activityHandler = null;
			}
			activityHandler.setPaused(false);
			d5.e1_2 iPlayer = vodPlayController.player;
			// A null player means the first resume or a release in onStop, so a new one is built;
			// otherwise the existing player just resumes.
			if (iPlayer == null) {
				VodPlayController.PlayerViews playerViews = vodPlayController.views;
				if (playerViews == null) {
					playerViews = null;
				}
				FrameLayout frameLayout = playerViews.topLayer;
				// A saved brightness is written to the window attributes; the current one is
				// applied through the overlay only when it is below 1.0.
				Number number = PlayerBrightnessOverlay.savedBrightness;
				if (number != null) {
					float floatValue = number.floatValue();
					WindowManager.LayoutParams attributes = vodPlayActivity.getWindow().getAttributes();
					attributes.screenBrightness = floatValue;
					vodPlayActivity.getWindow().setAttributes(attributes);
				}
				Number number2 = PlayerBrightnessOverlay.currentBrightness;
				if (number2 != null) {
					float floatValue2 = number2.floatValue();
					if (!(floatValue2 >= 1.0f)) {
						PlayerBrightnessOverlay.setBrightness(vodPlayActivity, frameLayout, floatValue2);
					}
				}
				VodPlayController.PlaybackInfo playbackInfo = vodPlayController.info;
				// The new player's data source factory serves as both trackSource and tracks;
				// listeners and the surface are attached before startPlayback(true) runs.
				PlayerFactory.PlayerHandle createPlayer = PlayerFactory.createPlayer(vodPlayActivity, null, false, (playbackInfo == null ? null : playbackInfo).title, false, 44);
				d5.e1_2 iPlayer2 = createPlayer.player;
				vodPlayController.player = iPlayer2;
				vodPlayController.trackSource = createPlayer.dataSourceFactory;
				vodPlayController.tracks = createPlayer.dataSourceFactory;
				PlayerListener playerListener = new PlayerListener(vodPlayController);
				iPlayer2.eventHub.subscribe(playerListener);
				d5.e1_2 iPlayer3 = vodPlayController.player;
				if (iPlayer3 != null) {
					iPlayer3.addListener(new CueAndSizeListener(vodPlayController));
				}
				d5.e1_2 iPlayer4 = vodPlayController.player;
				if (iPlayer4 != null) {
					VodPlayController.PlayerViews playerViews2 = vodPlayController.views;
					iPlayer4.setSurface((playerViews2 != null ? playerViews2 : null).surface);
				}
				vodPlayController.startPlayback(true);
			} else {
				iPlayer.setPlaying(true);
			}
			vodPlayController.showControls(false);
		}
	}

	@Override // android.app.Activity
	public final void onStop() {
		VodPlayController vodPlayController = this.controller;
		if (vodPlayController != null) {
			d5.e1_2 iPlayer = vodPlayController.player;
			if (iPlayer != null) {
				// The player is stopped, released and nulled so that the next onResume builds a
				// fresh one; the display mode is reset before super.onStop.
				iPlayer.stop(false);
			}
			d5.e1_2 iPlayer2 = vodPlayController.player;
			if (iPlayer2 != null) {
				iPlayer2.release();
			}
			vodPlayController.player = null;
		}
		DisplayModeSwitcher.resetDisplayMode(this);
		super.onStop();
	}

	@Override // app.ui.BaseActivity
	public final boolean isPlayerScreen() {
		return true;
	}

	@Override // app.ui.BaseActivity
	public final String getScreenTag() {
		// The screen tag is whatever ImageUrls.studioUrl holds at call time.
		return (String) ImageUrls.studioUrl.getValue();
	}
}
