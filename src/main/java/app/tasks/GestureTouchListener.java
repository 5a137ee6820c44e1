/*
 * Forwards every touch on a view to a gesture detector and always reports the touch as consumed,
 * so the view keeps getting the rest of each gesture.
 */
package app.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class GestureTouchListener implements View.OnTouchListener {
	public final GestureDetector detector;

	public GestureTouchListener(GestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		int mode = PlayerLayerOverlayView.DEFAULT_MODE;
		this.detector.onTouchEvent(motionEvent);
		return true;
	}
}
