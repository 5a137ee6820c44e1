package app.media;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The players' track selector: ExoPlayer's default selector with the parameters that the player
 * menus change, and the video sizes ("1920x1080", lower case) that a channel's settings rule out.
 */
public class PlayerDataSourceFactory extends d7.f_2 {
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
}
