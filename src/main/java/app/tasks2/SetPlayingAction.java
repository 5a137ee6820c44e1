/*
 * Serves as a Function1 callback that resumes playback. Both modes ignore the argument and call
 * setPlaying(true) on the owning loader's player.
 */
package app.tasks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetPlayingAction implements Function1 {
    public final int mode;
    public final SourceLoader owner;

    /**
     * For a host that is not a SourceLoader: the player's menus of the same playback.
     */
    public SetPlayingAction(ActivityHost host, int mode) {
        // An existing SourceLoader is reused, and any other host gets a new SourceLoader built
        // from its state.
        this(host instanceof SourceLoader ? (SourceLoader) host : new SourceLoader(host.state), mode);
    }

    public SetPlayingAction(SourceLoader loader, int mode) {
        this.mode = mode;
        this.owner = loader;
    }

    @Override
    public final Object invoke(Object obj) {
        SourceLoader loader;
        switch (this.mode) {
            case 0:
                loader = this.owner;
                loader.state.activity.player.setPlaying(true);
                return Unit.INSTANCE;
            default:
                loader = this.owner;
                loader.state.activity.player.setPlaying(true);
                return Unit.INSTANCE;
        }
    }
}
