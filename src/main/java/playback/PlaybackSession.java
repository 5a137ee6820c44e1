package playback;

import app.display.PlayerKeyHandler;
import app.settings.PlayerKeys;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

import timeline.Clock;
import timeline.TimeLine;

/**
 * What the player overlay reads of a playback (app.display.PlaybackState extends it): the screen,
 * the seek window and clock, the session's time offset and the buffering being tracked.
 */
public abstract class PlaybackSession {
    public final PlayerActivity activity;
    /** Added to the player's position when the seek HUD shows a time (ms). */
    public long offsetMs;
    /** The window the seek bar spans; null when unknown. */
    public TimeLine timeline;
    /** The session's clock; null uses the offset-corrected system time. */
    public Clock clock;
    /** The buffering spell being tracked, or null. */
    public PlayerLayerOverlayView.BufferState bufferState;
    /** A seek that shows no HUD text. */
    public boolean quietSeek;

    protected PlaybackSession(PlayerActivity activity) {
        this.activity = activity;
    }

    /** Runs a player action as if its key was pressed; false when the screen has no key handler. */
    public final boolean runAction(PlayerKeys action) {
        PlayerKeyHandler handler = activity != null ? activity.keyHandler : null;
        if (handler == null || action == null) {
            return false;
        }
        return handler.executeAction(action, null);
    }
}
