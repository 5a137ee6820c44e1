/*
 * Text view that scrolls text longer than its height upward on a timer, then starts over after a
 * pause. Layout triggers the first scroll and starts a once-a-second poll in run, which schedules
 * a restart when the scroll is done. Every delay is multiplied by speedFactor, which comes from
 * the scroll-speed setting, and a new text cancels the animation and clears the pending flags.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.tasks.RunnableDispatcher;
import app.tasks.ScrollRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import app.util.ObjectUtils;

import app.settings.AppSettings;

public final class ScrollingTextView extends OutlineTextView implements Runnable {
	public final Scroller scroller;
	public boolean scrollScheduled;
	public boolean restartScheduled;
	public boolean pollingStarted;
	public float speedFactor = 1f;

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		final int scrollSpeed = isInEditMode() ?
			-1 : (int)AppSettings.scrollSpeedSetting.getInt(true);
		// Speed 50 gives factor 2 (all waits doubled); zero, negative or the editor's -1 give
		// 1000.
		speedFactor = scrollSpeed <= 0 ?
			1000f : 100f / scrollSpeed;

		scroller = new Scroller(context, new LinearInterpolator());
		setScroller(scroller);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The first layout with an idle scroller starts scrolling, and the 1 s poll is posted only
		// once per view.
		if (scroller != null && scroller.isFinished() && !scrollScheduled) {
			startScrollAnimation();
			if (!pollingStarted) {
				pollingStarted = true;
				postDelayed(this, 1000);
			}
		}
	}

	@Override
	public final void run() {
		// A restart is queued only when the scroller is idle, nothing is scheduled, the view is
		// visible and no restart is already pending; with factor 1 it waits 10 s.
		if (scroller != null && scroller.isFinished() && !scrollScheduled && getVisibility() == View.VISIBLE && !restartScheduled) {
			restartScheduled = true;
			postDelayed(new RunnableDispatcher(0, this), (long)(10000 * speedFactor));
		}
		postDelayed(this, 1000);
	}

	@Override
	public final void setText(CharSequence text, TextView.BufferType type) {
		final String prev = getText().toString();
		super.setText(text, type);
		// Only a real text change aborts the scroll and returns to the top; setting the same text
		// keeps the animation going.
		if (!ObjectUtils.areEqual(prev, text != null ? text.toString() : "")) {
			if (scroller != null)
				scroller.abortAnimation();
			scrollScheduled = restartScheduled = false;
			scrollTo(0, 0);
		}
	}

	/** Scrolls the text again from the top, as the restart after a pause does. */
	public final void restartScroll() {
		startScrollAnimation();
	}

	public final void startScrollAnimation() {
		final int visibleRange = getHeight() - getPaddingBottom() - getPaddingTop();
		final float lineHeight = getLineHeight();
		final float lineCount = getLineCount();
		// E.g. a height of 100 px and a line height of 20 give 5 visible lines, so 8 lines
		// overflow by 60 px; with factor 1 the ScrollRunnable gets 1500 and is posted after 5 s.
		if (lineCount > visibleRange / lineHeight) {
			final int overflowPixels = (int) ((getLineCount() - (visibleRange / lineHeight)) * lineHeight);
			final float speedFactor = this.speedFactor;
			scrollTo(0, 0);
			scrollScheduled = true;
			postDelayed(new ScrollRunnable(this, overflowPixels, (int)(overflowPixels * 25f * speedFactor)), (long)(5000 * speedFactor));
		}
	}
}
