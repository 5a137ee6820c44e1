package app.media;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The players' track selector: ExoPlayer's default selector with the parameters that the player
 * menus change, and the video sizes ("1920x1080", lower case) that a channel's settings rule out.
 */
public class PlayerDataSourceFactory extends d7.f_2 {
    /** The player that the selector serves. */
    public d5.e1_2 player;
    /** The video track to start with (0-based, from the channel's "vt"); -1 leaves the choice to the selector. */
    public int startTrack = -1;
    /** Video sizes not to be selected; empty when none are ruled out. */
    public Set blockedVideoSizes;
    /** The current parameters, as the menus read them. */
    public final AtomicReference<d7.f_2.c_2> parameters;

    public PlayerDataSourceFactory(Context context, Object trackSelectionFactory) {
        super(context, trackSelectionFactory);
        this.parameters = this.e;
    }

    public final void setParameters(d7.f_2.c_2 parameters) {
        i(parameters);
    }

    /** Sets parameters built under the engine's names. */
    public final void setParameters(app.tracks.TrackSelectorBase.Parameters parameters) {
        i(parameters instanceof d7.f_2.c_2 ? (d7.f_2.c_2) parameters : new d7.f_2.c_2(parameters));
    }
}
