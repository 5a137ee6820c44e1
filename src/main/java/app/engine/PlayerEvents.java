package app.engine;

import java.util.List;

import app.captions.CaptionCue;
import app.video.VideoDimensions;

/** The player events that the app listens to beside the state and error events. */
public final class PlayerEvents {
    public interface Listener extends d5.x0_2.b_2 {
        default void onCues(List<CaptionCue> cues) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onVideoSizeChanged(VideoDimensions videoSize) {
        }
    }
}
