/*
 * A horizontal bar built from two child views, a fill and a remainder, whose LinearLayout weights
 * always add up to 100. The bar starts at 40/60. setProgress clamps a percentage and moves the
 * weights, and updateProgress works that percentage out from a programme's start and duration.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import appnovatica.tv.R;

import app.core.UiHelper;

import app.model2.Show;

import app.core2.NetworkUtils;

public final class LiveProgressView extends LinearLayout {
	public final View progressFill;
	public final View progressRest;

	public LiveProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.HORIZONTAL);

		View fill = new View(context);
		fill.setAlpha(0.5f);
		int color = UiHelper.getCachedColor(context, R.attr.fg_normal);
		fill.setBackground(new ColorDrawable(color));
		progressFill = fill;

		// A width of 0 with height MATCH_PARENT lets the weight alone decide each part's width.
		LinearLayout.LayoutParams fillLp = new LinearLayout.LayoutParams(0, -1, 40.0F);
		fillLp.setMargins(1, 1, 1, 1);
		addView(progressFill, fillLp);

		View rest = new View(context);
		rest.setAlpha(0.25f);
		int color2 = UiHelper.getCachedColor(context, R.attr.bg_dark);
		rest.setBackground(new ColorDrawable(color2));
		progressRest = rest;

		LinearLayout.LayoutParams restLp = new LinearLayout.LayoutParams(0, -1, 60.0F);
		restLp.setMargins(1, 1, 1, 1);
		addView(progressRest, restLp);
	}

	public final void setProgress(Number progress) {
		// Clamped to 0..100, so the rest weight never goes negative.
		float value = Math.max(0f, Math.min(100f, progress.floatValue()));

		LinearLayout.LayoutParams fillLp = (LinearLayout.LayoutParams) progressFill.getLayoutParams();
		fillLp.weight = value;
		progressFill.setLayoutParams(fillLp);

		LinearLayout.LayoutParams restLp = (LinearLayout.LayoutParams) progressRest.getLayoutParams();
		restLp.weight = 100 - value;
		progressRest.setLayoutParams(restLp);
	}

	public final void updateProgress(Show epg, long currentTime) {
		// currentTime is subtracted from the network-adjusted clock, so the result is the moment
		// being shown, in seconds.
		int nowSec = (int) ((System.currentTimeMillis() + NetworkUtils.timeOffset - currentTime) / 1000);
		long startSec = epg.startSec;
		long length = (long) nowSec - startSec;
		// For example, startSec 1,000, nowSec 1,900 and a 3,600 s duration give 0.25, which
		// setProgress turns into 25. When isLive returns true, progress is 0.
		float progress = epg.isLive() ? 0f : (float) length / epg.getDurationSec();
		setProgress(100 * progress);
	}

	public static final int DEFAULT_INDEX = 0;
}
