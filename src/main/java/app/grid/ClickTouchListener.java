/*
 * Turns a press and release on one child of a RecyclerView into selection callbacks on the
 * GridPresenter row and, for a short tap on an unfocused item, a click on its view. The down event
 * stores the child's position, point and time in the fields. The matching up event compares
 * against them and then resets them, so a down must come before its up. Both event paths return
 * false.
 */
package app.grid;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.lang.Lazy;
import kotlin.Unit;

import app.core2.NetworkUtils;

import app.functions.Callback;
import kotlin.jvm.functions.Function2;

public final class ClickTouchListener implements RecyclerView.p_2 {
    public final GridPresenter<Object> row;
    /**
     * Adapter position of the child under the last down event; null before any press and -1 after
     * each release.
     */
    public Integer pressedPosition;
    public float pressX;
    public float pressY;
    /**
     * Press time on the same clock as the release check, lastErrorTime plus the wall clock, so
     * only the difference between the two readings matters.
     */
    public long pressTime;

    public ClickTouchListener(GridPresenter<Object> row) {
        this.row = row;
    }

    @Override
    public final void a(MotionEvent motionEvent) {}

    @Override
    public final boolean b(RecyclerView recyclerView, MotionEvent motionEvent) {
        float eventX = motionEvent.getX();
        float eventY = motionEvent.getY();
        int childCount = recyclerView.n.e() - 1;
        View touchedView = null;
        // Find the topmost child under the touch point
        if (childCount >= 0) {
            while (true) {
                View childView = recyclerView.n.d(childCount);
                float translationX = childView.getTranslationX();
                float translationY = childView.getTranslationY();
                // Edges are inclusive and each child's translation is added, so a shifted child is
                // hit where it is drawn rather than at its layout bounds.
                if (eventX >= childView.getLeft() + translationX
                        && eventX <= childView.getRight() + translationX
                        && eventY >= childView.getTop() + translationY
                        && eventY <= childView.getBottom() + translationY) {
                    touchedView = childView;
                    break;
                }
                if (--childCount < 0) {
                    break;
                }
            }
        }
        if (touchedView != null) {
            RecyclerView.ViewHolder childViewHolder = RecyclerView.M(touchedView);
            // -1 when the view has no holder; the release path still passes it to the range
            // listener.
            int childViewPosition = childViewHolder != null ? childViewHolder.c() : -1;
            int action = motionEvent.getAction();
            // Prepare press event
            if (action == 0) {
                pressedPosition = childViewPosition;
                pressX = motionEvent.getX();
                pressY = motionEvent.getY();
                Lazy logger = NetworkUtils.sharedLogger;
                long busyTime = NetworkUtils.lastErrorTime;
                pressTime = busyTime + System.currentTimeMillis();
                return false;
            }
            // Process full click
            if (motionEvent.getAction() == 1) {
                boolean touchedViewIsFocused = touchedView.isFocused();
                boolean triggerClick = false;

                // A tap needs the same position as the press and under 50 px of travel on each
                // axis: a press at (100, 100) released at (140, 130) passes, one released at (160,
                // 100) does not.
                if (pressedPosition != null
                        && pressedPosition == childViewPosition
                        && Math.abs(pressX - motionEvent.getX()) < 50.0f
                        && Math.abs(pressY - motionEvent.getY()) < 50.0f) {

                    Lazy logger2 = NetworkUtils.sharedLogger;
                    long busyTime2 = NetworkUtils.lastErrorTime;
                    long holdDuration = busyTime2 + System.currentTimeMillis() - pressTime;
                    // A release 150 ms after the press counts as a tap; one at 250 ms fires no
                    // listener and no click.
                    if (holdDuration <= 200) {
                        androidx.leanback.widget.b_2 adapter = row.adapter;
                        Function2<Integer, Integer, Unit> rangeListener = row.onItemRangeSelected;
                        if (rangeListener != null) {
                            rangeListener.invoke(childViewPosition, adapter.b.size());
                        }
                        if (childViewPosition != -1) {
                            Object tappedItem = adapter.b.get(childViewPosition);
                            Callback<Object, Unit> itemListener = row.onItemSelected;
                            if (itemListener != null) {
                                itemListener.invoke(tappedItem);
                            }
                            // Focus was read before the listeners ran, so a click fires only when
                            // the item was unfocused at release and itemFilter accepts it.
                            triggerClick = !touchedViewIsFocused && row.itemFilter.invoke(tappedItem).booleanValue();
                        }
                    }
                }

                pressedPosition = -1;
                pressX = 0.0f;
                pressY = 0.0f;
                // Forward a short tap on an unfocused item as a click
                if (triggerClick) touchedView.performClick();
            }
        }
        return false;
    }
}
