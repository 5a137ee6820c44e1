/*
 * Turns gestures on the player overlay into player actions by mapping each touch point to a zone
 * code with PlayerLayerOverlayView.zoneAt. Double taps accept nine zones and single taps seven,
 * since single taps have no "l" or "r" entry. Each chosen Settings2 entry gives an action that the
 * activity's PlayerKeyHandler runs with a gravity parsed from the zone code. Flings are reduced to
 * a horizontal or vertical swipe that starts and ends in one zone, after side columns are merged,
 * and are handed to PlayerLayerOverlayView.swipe.
 */
package app.tasks;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.core2.NetworkUtils;
import app.display.PlaybackState;
import app.display.PlayerKeyHandler;
import app.settings.Settings2;

import app.lang.Lazy;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerLayerOverlayView overlay;
    public OverlayGestureListener(PlayerLayerOverlayView overlay) {
        this.overlay = overlay;
    }
    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        PlayerLayerOverlayView view = this.overlay;
        String code = PlayerLayerOverlayView.zoneAt(
                view, event.getX(), event.getY());
        Lazy shared = NetworkUtils.shared;
        PlaybackState state = view.state;
        PlaybackState s = (state == null ? null : state);
        PlayerActivity activity = s.activity;
        Settings2 action;
        // Switching on hashCode and then calling equals guards against other strings that share a
        // hash; for example "bl" hashes to 98*31+108 = 3146 and "tr" to 116*31+114 = 3710. A zone
        // code outside the table returns false without running anything.
        switch (code.hashCode()) {
            case 98: {
                if (!code.equals("b")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_BOTTOM;
                break;
            }
            case 99: {
                if (!code.equals("c")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_CENTER;
                break;
            }
            case 108: {
                if (!code.equals("l")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_LEFT;
                break;
            }
            case 114: {
                if (!code.equals("r")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_RIGHT;
                break;
            }
            case 116: {
                if (!code.equals("t")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_TOP;
                break;
            }
            case 3146: {
                if (!code.equals("bl")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_BOTTOM_LEFT;
                break;
            }
            case 3152: {
                if (!code.equals("br")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_BOTTOM_RIGHT;
                break;
            }
            case 3704: {
                if (!code.equals("tl")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_TOP_LEFT;
                break;
            }
            case 3710: {
                if (!code.equals("tr")) {
                    return false;
                }
                action = Settings2.DOUBLE_TAP_TOP_RIGHT;
                break;
            }
            default:
                return false;
        }
        PlayerKeyHandler handler = activity.keyHandler;
        PlayerKeyHandler h = (handler == null ? null : handler);
        // The handler's boolean result becomes the double tap's return value, so an action it
        // returns false for leaves the event unconsumed.
        return h.executeAction(action.getAction(),
                PlayerActivity.parseGravity(code));
    }
    @Override
    public final boolean onFling(MotionEvent down, MotionEvent move,
                                 float velocityX, float velocityY) {
        PlayerLayerOverlayView view = this.overlay;
        int threshold = view.minFlingVelocity;
        // A null down event returns false before any zone is looked up.
        if (down == null) {
            return false;
        }
        String downCode = PlayerLayerOverlayView.zoneAt(
                view, down.getX(), down.getY());
        String moveCode = PlayerLayerOverlayView.zoneAt(
                view, move.getX(), move.getY());
        // Zones in the same left or right column count as one for swipes.
        if (!downCode.equals(moveCode)) {
            boolean downLeft = downCode.equals("tl")
                    || downCode.equals("l")
                    || downCode.equals("bl");
            boolean moveLeft = moveCode.equals("tl")
                    || moveCode.equals("l")
                    || moveCode.equals("bl");
            if (downLeft && moveLeft) {
                downCode = "l";
                moveCode = "l";
            }
            boolean downRight = downCode.equals("tr")
                    || downCode.equals("r")
                    || downCode.equals("br");
            boolean moveRight = moveCode.equals("tr")
                    || moveCode.equals("r")
                    || moveCode.equals("br");
            if (downRight && moveRight) {
                downCode = "r";
                moveCode = "r";
            }
        }
        // After merging, codes that still differ are not a swipe: "tl" to "bl" becomes "l" to "l"
        // and passes, while "tl" to "t" fails.
        if (!downCode.equals(moveCode)) {
            Lazy shared = NetworkUtils.shared;
            return false;
        }
        float distX = Math.abs(down.getX() - move.getX());
        float distY = Math.abs(down.getY() - move.getY());
        float maxX = Math.max(down.getX(), move.getX());
        float maxY = Math.max(down.getY(), move.getY());
        // Movement is ignored only when both deltas are under a tenth of the larger coordinate on
        // their axis: from x 100 to x 105 gives 5 < 10.5, and the same test is made for y.
        if (distX < maxX / 10f && distY < maxY / 10f) {
            Lazy shared = NetworkUtils.shared;
            return false;
        }
        // Dividing both deltas by 10 keeps their order, so the larger delta picks the axis; equal
        // deltas match neither branch and nothing is swiped.
        float dxNorm = distX / 10f;
        float dyNorm = distY / 10f;
        if (dxNorm > dyNorm) {
            // The fling must reach 80% of minFlingVelocity on the chosen axis: with a threshold of
            // 50, a speed of 40 passes and 39 doesn't.
            if (Math.abs(velocityX) < threshold * 0.8) {
                Lazy shared = NetworkUtils.shared;
                return false;
            }
            // The third argument is true for horizontal, and the fourth is true for positive
            // velocity, that is rightward on x.
            PlayerLayerOverlayView.swipe(
                    view, downCode, true, velocityX > 0.0f);
            return false;
        }
        if (dyNorm > dxNorm) {
            if (Math.abs(velocityY) < threshold * 0.8) {
                Lazy shared = NetworkUtils.shared;
                return false;
            }
            // Vertical swipes pass false, and positive velocity means downward on y in screen
            // coordinates.
            PlayerLayerOverlayView.swipe(
                    view, downCode, false, velocityY > 0.0f);
        }
        // Every path returns false, so a fling is never reported as consumed, even after a swipe.
        return false;
    }
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        PlayerLayerOverlayView view = this.overlay;
        String code = PlayerLayerOverlayView.zoneAt(
                view, event.getX(), event.getY());
        Lazy shared = NetworkUtils.shared;
        PlaybackState state = view.state;
        PlaybackState s = (state == null ? null : state);
        PlayerActivity activity = s.activity;
        Settings2 action;
        switch (code.hashCode()) {
            case 98: {
                if (!code.equals("b")) {
                    return false;
                }
                action = Settings2.TAP_BOTTOM;
                break;
            }
            case 99: {
                if (!code.equals("c")) {
                    return false;
                }
                action = Settings2.TAP_CENTER;
                break;
            }
            case 116: {
                if (!code.equals("t")) {
                    return false;
                }
                action = Settings2.TAP_TOP;
                break;
            }
            case 3146: {
                if (!code.equals("bl")) {
                    return false;
                }
                action = Settings2.TAP_BOTTOM_LEFT;
                break;
            }
            case 3152: {
                if (!code.equals("br")) {
                    return false;
                }
                action = Settings2.TAP_BOTTOM_RIGHT;
                break;
            }
            case 3704: {
                if (!code.equals("tl")) {
                    return false;
                }
                action = Settings2.TAP_TOP_LEFT;
                break;
            }
            case 3710: {
                if (!code.equals("tr")) {
                    return false;
                }
                action = Settings2.TAP_TOP_RIGHT;
                break;
            }
            default:
                return false;
        }
        PlayerKeyHandler handler = activity.keyHandler;
        PlayerKeyHandler h = (handler == null ? null : handler);
        boolean handled = h.executeAction(action.getAction(),
                PlayerActivity.parseGravity(code));
        // When the handler doesn't handle the action, user activity is marked instead, and any
        // recognized zone still reports the tap as consumed.
        if (!handled) {
            activity.markUserActivity(true);
        }
        return true;
    }
}
