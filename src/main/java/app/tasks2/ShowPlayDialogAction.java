/*
 * Deferred action that opens the play dialog for an EPG entry on the given activity through
 * ActivityHost.Helper.showPlayDialog, then returns Unit.
 */
package app.tasks2;

import android.app.Activity;

import app.epg2.Epg;

public final class ShowPlayDialogAction implements ua.a_2 {

    public final Activity activity;

    public final Epg info;

    public ShowPlayDialogAction(Activity activity, Epg info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final Object b() {
        ActivityHost.Helper.showPlayDialog(this.activity, this.info);
        return kotlin.Unit.INSTANCE;
    }
}
