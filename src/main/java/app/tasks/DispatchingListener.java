/*
 * Another kind-and-target dispatcher. a picks a branch by kind and calls a player listener with
 * data from the target; b reports a grid selection to the presenter's callbacks; c passes each
 * item from a player's collection to its c with 1. onProgress applies the volume seek bar either
 * to an app-level volume setting or to the system audio stream. Each method casts target to its
 * own type, so the target must match the method used.
 */
package app.tasks;

import android.media.AudioManager;

import app.grid.GridPresenter;
import app.playback.BasePlayer;
import app.display.PlaybackState;
import app.playstate.ConfigLoader;
import app.channels.TaskScheduler;
import app.playstate.ConfigLoader;

import java.util.Iterator;

import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

public final class DispatchingListener implements VerticalSeekBar.OnProgressListener, g7.m_2.a_2, androidx.leanback.widget.t_2, a4.b_2.a_2 {
	public final int kind;
	public final Object target;

	public DispatchingListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Fixes kind at 3; the event time is not stored.
	 */
	public DispatchingListener(e5.b_2.a_2 eventTime, h7.p_2 target) {
		this.kind = 3;
		this.target = target;
	}

	@Override
	public void a(Object it) {
		switch (kind) {
		case 1:
			d5.l0_2 mediaItem = (d5.l0_2) this.target;
			((d5.x0_2.b_2) it).l(mediaItem);
			return;
		case 2:
			d5.v0_2 item = (d5.v0_2) this.target;
			((d5.x0_2.b_2) it).x(d5.b0_2.T(item));
			return;
		case 3:
			h7.p_2 changeEvent = (h7.p_2) this.target;
			((e5.b_2) it).getClass();
			int width = changeEvent.a;
			return;
		// Kind 4 passes the target's i() to the listener's m with 3, while the default branch
		// passes the target itself with 2.
		case 4:
			d5.e_2 mediaItemTransitionEvent = (j5.g_2) this.target;
			d5.x0_2.b_2 listener = (d5.x0_2.b_2) it;
			listener.m(mediaItemTransitionEvent.i(), 3);
			return;
		default:
			d5.k0_2 currentItem = (d5.k0_2) this.target;
			((d5.x0_2.b_2) it).m(currentItem, 2);
		}
	}

	/**
	 * The range listener runs for every position, -1 included, with the total item count; the
	 * single-item listener only runs for a position other than -1.
	 */
	public void b(int position) {
		GridPresenter gridPresenter = (GridPresenter) this.target;
		kotlin.jvm.functions.Function2 rangeListener = gridPresenter.onItemRangeSelected;
		androidx.leanback.widget.b_2 items = gridPresenter.items;
		if (rangeListener != null) {
			rangeListener.invoke(position, items.b.size());
		}

		if (position != -1) {
			app.functions.Callback selectListener = gridPresenter.onItemSelected;
			if (selectListener != null) {
				selectListener.invoke(items.b.get(position));
			}
		}
	}

	@Override
	public Object c() {
		y3.l_2 player = (y3.l_2) this.target;
		Iterator it = player.b.m().iterator();
		while (it.hasNext()) {
			player.c.b((s3.r_2) it.next(), 1);
		}

		return null;
	}

	@Override
	public void onProgress(int progress) {
		PlayerLayerOverlayView overlayView = (PlayerLayerOverlayView) this.target;
		// With app volume, progress is clamped to 0..100 and saved as text under global key 121
		// before the player re-applies volume. Example: 130 is saved as "100".
		if (overlayView.useAppVolume) {
			int percent = Math.max(0, Math.min(100, progress));
			TaskScheduler.INSTANCE.getClass();
			app.channels.AppInitializer loader = TaskScheduler.loader;
			Integer value = percent;
			loader.getClass();
			ConfigLoader.putGlobalString("121", value.toString());
			PlaybackState state = overlayView.state;
			BasePlayer player = state.activity.player;
			player.applyVolume();
		} else {
			// Otherwise progress is clamped to 0 and the stream's maximum and set directly; a
			// SecurityException is ignored, so the hide timer and indicator still run.
			try {
				AudioManager audioManager = overlayView.audioManager;
				int max = audioManager.getStreamMaxVolume(3);
				int capped = Math.min(progress, max);
				int volume = Math.max(0, capped);
				AudioManager audioManager2 = overlayView.audioManager;
				audioManager2.setStreamVolume(3, volume, 0);
			} catch (SecurityException securityException) {
			}
		}

		PlayerLayerOverlayView.scheduleHide(overlayView.volumeBar, overlayView.volumeHideTask);
		overlayView.showIndicator(PlayerLayerOverlayView.Indicator.Volume);
	}
}
