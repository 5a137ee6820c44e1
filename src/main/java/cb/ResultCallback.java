package cb;

import android.content.Intent;
import android.net.Uri;

import app.actions.ScheduledAction;
import app.channels.TaskScheduler;
import app.functions.Callback;
import app.settings.MenuState;
import app.settings.Settings2;
import kotlin.Unit;

/**
 * An activity-result handler. Kind 2: the system folder picker (request 1016) gave the channel
 * icons folder; read access to it is kept across restarts, its address is stored as the icons
 * location and the follow-up runs 500 ms later, as for a folder chosen on the device. No data
 * (the picker was cancelled) does nothing.
 */
public final class ResultCallback implements Callback<Intent, Unit> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri != null) {
            MenuState menuState = (MenuState) target;
            // FLAG_GRANT_READ_URI_PERMISSION
            menuState.activity.getContentResolver().takePersistableUriPermission(uri, 1);
            Settings2.put(Settings2.Companion, Settings2.ICONS_DIR, uri.toString());
            Integer delay = 500;
            TaskScheduler.schedule(delay, new ScheduledAction(19));
        }
        return Unit.INSTANCE;
    }
}
