/*
 * Zero-argument action that stores speed on the host's PlaybackState and then applies it to the
 * activity's decoder. Storing comes first, so the state keeps the speed even when no decoder
 * exists.
 */
package app.tasks2;

import kotlin.Unit;
import app.playback.StreamDecoder;
import app.display.PlaybackState;

public final class PlaybackSpeedAction implements kotlin.jvm.functions.Function0 {

    public final app.tasks2.ActivityHost owner;

    public final double speed;

    public PlaybackSpeedAction(app.tasks2.ActivityHost owner, double speed) {
        this.owner = owner;
        this.speed = speed;
    }

    @Override
    public final Object invoke() {
        app.tasks2.ActivityHost host = owner;
        double d = speed;
        PlaybackState playbackState = host.playbackState;
        playbackState.speed = d;
        StreamDecoder streamDecoder = playbackState.activity.player;
        // If the activity has no decoder, streamDecoder is null here.
        if (streamDecoder != null) {
            streamDecoder.setSpeed(d);
        }
        return Unit.INSTANCE;
    }
}
