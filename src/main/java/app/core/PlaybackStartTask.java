package app.core;

import app.channels.ProgrammeLoader;
import app.display.PlaybackState;
import app.epg2.Epg;
import app.model2.Show;
import app.core2.NetworkUtils;
import kotlin.Unit;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * Leaves live playback for the archive of the programme on air: from the programme's start when
 * fromStart is set, else the given milliseconds back from now. Without a guide the current hour
 * stands in for the programme.
 */
public final class PlaybackStartTask implements ua.a_2<Unit> {
    public final PlaybackState state;
    public final boolean fromStart;
    public final long backMillis;

    public PlaybackStartTask(PlaybackState state, boolean fromStart, long backMillis) {
        this.state = state;
        this.fromStart = fromStart;
        this.backMillis = backMillis;
    }

    @Override
    public final Unit b() {
        long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
        long target = now - backMillis;
        Epg programme = ProgrammeLoader.findProgrammeByMode(state.channel, target, false);
        Show show = programme != null ? new Show(programme) : ProgrammeLoader.createPlaceholderEntry(target, state.channel);
        // The shift counts from the programme's start.
        long shift = fromStart ? 0L : Math.max(0L, target - show.getStartMillis());
        PlayerActivity.startPlayback(state.activity, 1, show, state.channel, state.bread, 0, shift, false, 0x40);
        return Unit.INSTANCE;
    }
}
