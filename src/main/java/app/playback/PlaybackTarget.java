package app.playback;

import app.model2.Channel2;
import app.model2.Show;

/**
 * What is playing and where: the channel, the programme and the position in it, in milliseconds.
 */
public final class PlaybackTarget {
    public final Channel2 channel;
    public final Show show;
    public final Long positionMs;

    public PlaybackTarget(Channel2 channel, Show show, Long positionMs) {
        this.channel = channel;
        this.show = show;
        this.positionMs = positionMs;
    }
}
