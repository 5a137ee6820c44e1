package app.tasks2;

import android.app.Activity;

import app.model2.Show;

/** The choices for a programme that can't be played from where it is: its programme info dialog. */
public final class ChannelSettings {
    public final Show show;
    public final Activity activity;

    public ChannelSettings(Show show, Activity activity) {
        this.show = show;
        this.activity = activity;
    }

    /** Opens the programme's info dialog. */
    public final void show() {
        new EpgInfoDialog(this.show, this.show.getProgramme(), false).onShow(this.activity);
    }

    /** show under the name that the guide's show click uses. */
    public final void display() {
        show();
    }

    /** show under the name that the channel list's programme click uses when the show can't be played. */
    public final void play() {
        show();
    }
}
