package studio.daldefen.ottnavigator;

import app.display.PlaybackState;

import common.AppGlobals;

import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * The player's seek preview: the HUD's seek thumbnails and programme line for the time that the
 * pending seek leads to (now plus the composed seek offset).
 */
public final class SeekPreview {
    public final PlayerActivity activity;

    public SeekPreview(PlayerActivity activity) {
        this.activity = activity;
    }

    /** Shows the preview at the given offset (ms) from the session's clock. */
    public final void setOffset(long offset) {
        PlaybackState state = this.activity.session;
        PlayerLayerOverlayView overlay = this.activity.overlayView;
        if (state == null || state.channel == null || overlay == null) {
            return;
        }
        long now = state.clock != null ? state.clock.now() : System.currentTimeMillis() + AppGlobals.timeOffsetMs;
        HudInfoView hudInfo = overlay.getHudInfo();
        hudInfo.showSeekInfo(state.channel, now + offset, true);
    }
}
