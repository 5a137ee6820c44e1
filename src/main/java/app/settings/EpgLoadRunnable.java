/*
 * When run, shows on the held activity a TextStatusDialog built from "EPG" and a ToggleItemAction
 * over the held session, a new RequestOptions and 1.
 */
package app.settings;

import android.app.Activity;

import app.core.ToggleItemAction;
import app.core2.NetworkUtils;
import app.tasks2.TextStatusDialog;
import app.epg.search.EpgSession;
import app.refs.RequestOptions;

public final class EpgLoadRunnable implements Runnable {
    public final EpgSession session;
    public final Activity activity;

    public EpgLoadRunnable(Activity activity, EpgSession epgSession) {
        this.activity = activity;
        this.session = epgSession;
    }

    @Override
    public final void run() {
        try {
            RequestOptions req = new RequestOptions();
            TextStatusDialog dialog = new TextStatusDialog("EPG", new ToggleItemAction(this.session, req, 1));
            dialog.show(this.activity);
        } catch (Exception ex) {
            // Any exception there goes to NetworkUtils.reportException and run() returns normally.
            NetworkUtils.reportException(ex, null);
        }
    }
}
