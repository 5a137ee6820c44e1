package app.engine;

import java.util.List;

import app.captions.CaptionCue;
import app.video.VideoDimensions;

/** The player events that the app listens to beside the state and error events. */
public final class PlayerEvents {
    /** A listener of the player becoming ready and of the stream's metadata (ICY and ID3 titles). */
    public interface EventListener extends d5.x0_2.b_2 {
        default void onReady() {
        }

        default void onMetadata(metadata.Metadata metadata) {
        }

        @Override
        default void onPlaybackStateChanged(int state) {
            if (state == 3) {
                onReady();
            }
        }
    }

    public interface Listener extends d5.x0_2.b_2 {
        default void onCues(List<CaptionCue> cues) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onVideoSizeChanged(VideoDimensions videoSize) {
        }
    }
}
