package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import playback.PlaybackController;

/**
 * A deferred action chosen by kind. Kind 25: the media engine reports that the stream is ready,
 * and the playback controller is marked as playing.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 25:
            default:
                ((PlaybackController) target).setPlaying(true);
                return Unit.INSTANCE;
        }
    }
}
