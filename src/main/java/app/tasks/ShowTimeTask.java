package app.tasks;

import app.channels.PlaybackEvents;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaybackTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tells one playback listener where the playback of a programme now stands.
 */
public final class ShowTimeTask implements Function0 {
    public final PlaybackEvents.Listener listener;
    public final Channel2 channel;
    public final Show show;
    public final Long positionMs;

    public ShowTimeTask(PlaybackEvents.Listener listener, Channel2 channel, Show show, Long positionMs) {
        this.listener = listener;
        this.channel = channel;
        this.show = show;
        this.positionMs = positionMs;
    }

    @Override
    public final Object invoke() {
        listener.onPlaybackRequested(new PlaybackTarget(channel, show, positionMs));
        return Unit.INSTANCE;
    }
}
