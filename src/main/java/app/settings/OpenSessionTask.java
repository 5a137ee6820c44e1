package app.settings;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.epg.search.EpgSession;
import app.tasks2.TextStatusDialog;
import appnovatica.tv.R;

/**
 * Posted when the main screen's EPG icon is clicked: shows the loading EPG session's status (the
 * channels it has indexed and the loads still pending), refreshed while the dialog is open.
 */
public final class OpenSessionTask implements Runnable {
    public final Activity activity;
    public final EpgSession session;

    public OpenSessionTask(Activity activity, EpgSession session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        EpgSession session = this.session;
        new TextStatusDialog(this.activity.getString(R.string.settings_epg), () -> {
            List<String> lines = new ArrayList<>();
            lines.add("Channels: " + session.keys.size());
            lines.add("Pending: " + session.pendingCount.get());
            return lines;
        }).show(this.activity);
    }
}
