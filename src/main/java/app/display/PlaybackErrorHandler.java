/*
 * Handles playback failure for a PlaybackState. showError builds a bottom sheet with the channel
 * name, the message, and actions for another source, retry, dismiss, codec switch, and the switch
 * and info keys, each action task bound back to this handler. schedulePlay and playNow relaunch
 * playback by clearing the overlay HUD and then posting a launch task to the Handler held in
 * NetworkUtils.sharedLogger; with launchDelay set to -1 the post is immediate. adjustErrorCount
 * keeps the activity's retryCount.
 */
package app.display;

import android.os.Handler;

import appnovatica.tv.R;

import app.channels.AlternativeChannels;
import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.model2.Channel2;
import app.model2.Show;
import app.settings.PlayerKeys;
import app.settings.Settings2;
import app.tasks.ActionTask;
import app.tasks.ActionTask2;
import app.tasks.OverlayActionTask;
import app.tasks.PlaybackActionTask;
import app.tasks.TaskRunner;
import app.tasks.UiActionTask;
import app.tasks2.BottomSheet;
import app.ui.Bread;
import app.lang.Lazy;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

// ============================================================================
// PlaybackErrorHandler - handles playback errors and retries
// ============================================================================

public final class PlaybackErrorHandler {
	public final PlaybackState state;
	/**
	 * Retry limit, read from settings once when the handler is built.
	 */
	public final int maxRetries;

	public PlaybackErrorHandler(PlaybackState state) {
		this.state = state;
		this.maxRetries = (int) Settings2.maxRetries.getLong(true);
	}

	public static void schedulePlay(PlaybackErrorHandler controller, Show item, long delay) {
		PlaybackState playbackSession = controller.state;
		Channel2 channel = playbackSession.channel;
		Bread bread = playbackSession.bread;
		PlayerLayerOverlayView overlay = playbackSession.activity.overlayView;
		overlay.showHud(null);
		Lazy logger = NetworkUtils.sharedLogger;
		long launchDelay = -1;

		PlayTask launchTask = new PlayTask(controller, channel, item, bread, delay);
		if (launchDelay <= 0) {
			((Handler) NetworkUtils.sharedLogger.getValue()).post(launchTask);
		} else {
			((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(launchTask, launchDelay);
		}
	}

	public static void playSource(PlaybackErrorHandler controller, Channel2 channel, int mode) {
		PlaybackState playbackSession = controller.state;
		// Bit 0 of mode picks the session's channel over the argument: mode 3 plays the current
		// channel even with a null argument, and mode 2 plays the argument.
		Channel2 target = (mode & 1) != 0 ? playbackSession.channel : channel;
		controller.playNow(playbackSession.bread, target);
	}

	public final void showError(String message) {
		// The channel name and the message are added as subtitles and joined by a newline
		// separator.
		String title = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
		BottomSheet sheet = new BottomSheet(6, title, null);

		PlaybackState playbackSession = this.state;
		BottomSheet.addSubtitle(sheet, playbackSession.channel.displayName(), null, 2);
		BottomSheet.addSubtitle(sheet, message, null, 2);
		sheet.separator = "\n";

		AlternativeChannels.AlternativeStore alternativeStore = AlternativeChannels.store;
		Channel2 key = playbackSession.channel;
		// The another-source item is added only when the alternative store holds an entry for this
		// channel.
		if (!alternativeStore.byChannel.isEmpty()) {
			if (alternativeStore.byChannel.get(key) != null) {
				String label = BaseApplication.AppAccess.get().getString(R.string.select_another_media_source);
				BottomSheet.addItem(sheet, label, null, null, false, false, null,
						398, null, null, null, null, false, null, null, false,
						new PlaybackActionTask(25, this),
						65470);
			}
		}

		String retryLabel = BaseApplication.AppAccess.get().getString(R.string.retry);
		String retryIcon = playbackSession.channel.logo;
		// Retry carries a 15-second Timeout, 15 × 1000 = 15000 ms.
		long timeout = (long) (Integer.valueOf(15).doubleValue() * 1000L);
		BottomSheet.addItem(sheet, retryLabel, retryIcon, null, false, false, null,
				2103, null, null, null, null, false, null, new Timeout(timeout), false,
				new OverlayActionTask(25, this),
				49084);

		String dismissIcon = PlayerKeys.dismissKey.getLabel();
		BottomSheet.addItem(sheet, dismissIcon, null, null, false, false, null,
				471, null, null, null, null, false, null, null, false,
				new TaskRunner(21, this),
				65470);

		String switchIcon = BaseApplication.AppAccess.get().getString(R.string.play_switch_codec);
		String hintIcon = BaseApplication.AppAccess.get().getString(R.string.play_switch_codec_details);
		BottomSheet.addItem(sheet, (switchIcon + " (" + hintIcon + ")"), null, null, false, false, null,
				1040, null, null, null, null, false, null, null, false,
				new ActionTask(22, this),
				65470);

		String switchAction = PlayerKeys.switchKey.getLabel();
		BottomSheet.addItem(sheet, switchAction, null, null, false, false, null,
				1635, null, null, null, null, false, null, null, false,
				new UiActionTask(24, this),
				65470);

		String infoAction = PlayerKeys.infoKey.getLabel();
		BottomSheet.addItem(sheet, infoAction, null, null, false, false, null,
				1633, null, null, null, null, false, null, null, false,
				new ActionTask2(25, this),
				65470);

		sheet.show(this.state.activity);
	}

	/**
	 * A null n adds one to the activity's retry count and a value replaces it, so 0 resets it and
	 * null after 2 gives 3.
	 */
	public final void adjustErrorCount(Integer n) {
		PlaybackState playbackSession = this.state;
		if (n != null) {
			int errorCount = n.intValue();
			playbackSession.activity.retryCount = errorCount;
		} else {
			playbackSession.activity.retryCount = playbackSession.activity.retryCount + 1;
		}
	}

	public final void playNow(Bread bread, Channel2 channel) {
		PlaybackState playbackSession = this.state;
		PlayerLayerOverlayView overlay = playbackSession.activity.overlayView;
		overlay.showHud(null);

		Lazy logger = NetworkUtils.sharedLogger;
		long launchDelay = -1;

		// The task reads state.activity when it runs rather than when it is built, and reports any
		// exception from startPlayback.
		Runnable launchTask = new Runnable() {
			@Override
			public final void run() {
				try {
					PlayerActivity.startPlayback(state.activity, 0, null, channel, bread, 7, 0L, false, 96);
				} catch (Exception e) {
					NetworkUtils.reportException(e, null);
				}
			}
		};
		if (launchDelay <= 0) {
			((Handler) NetworkUtils.sharedLogger.getValue()).post(launchTask);
		} else {
			((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(launchTask, launchDelay);
		}
	}
}
