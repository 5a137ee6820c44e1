/*
 * Defers a player launch as a zero-argument callback that forwards its captured arguments to
 * PlaybackState.PlayerLauncher.launch. Unlike PlayerLaunchAction it has no finishAfter field.
 */
package app.display;

import android.app.Activity;

import java.util.Map;

import app.model2.Channel2;
import app.model2.Show;
import app.ui.Bread;

public final class PlayerLaunchDefault implements ua.a_2 {
    public final Activity activity;
    public final int mode;
    public final Channel2 channel;
    public final Show show;
    public final Bread breadcrumb;
    public final long shift;
    public final Map extras;
    public final boolean keepOpen;

    public PlayerLaunchDefault(final Activity activity, final int mode, final Channel2 channel, final Show show, final Bread breadcrumb, final long shift, final Map extras, final boolean keepOpen) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.show = show;
        this.breadcrumb = breadcrumb;
        this.shift = shift;
        this.extras = extras;
        this.keepOpen = keepOpen;
    }

    @Override
    public final Object b() {
        // The finishAfter argument is fixed to true here, so this launch always asks for the
        // calling activity to finish.
        PlaybackState.PlayerLauncher.launch(this.activity, this.mode, this.channel, this.show, this.breadcrumb, this.shift, this.extras, this.keepOpen, true, 512);
        return kotlin.Unit.INSTANCE;
    }
}
