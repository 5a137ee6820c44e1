/*
 * A callback that runs a stored action either directly or after refreshing the session config.
 * Kind 0 just runs the action. Any other kind parses its argument as a PlaylistConfig and stores
 * the result in SessionManager.current. If parsing succeeded it runs the action; otherwise it logs
 * in again with the stored credentials and passes a kind-0 ResultConsumer, so the action runs once
 * that login answers.
 */
package actions;

import app.settings.Settings2;

import app.channels.Closeables;
import app.units.UnitLabels;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

public final class ResultConsumer implements Callback {

    @Override
    public Object invoke(Object arg) {
        // kind 0 only continues with the action
        if (kind == 0) {
            action.invoke();
            return Unit.INSTANCE;
        }

            String line0 = (String)arg;
            PlaylistConfig config0 = PlaylistConfig.Parser.parse(line0);
        {
            var config = config0;

            // Stored before the null check, so a failed parse sets SessionManager.current to null.
            SessionManager.current = config0;
            if (config != null) {
                action.invoke();
            } else {
                // fall back to a fresh login with the stored credentials
                String user = Settings2.Prefs.login.get();
                String[] strings = UnitLabels.labels;
                if (user == null) user = Closeables.hiddenString(2143188680704L, strings);
                String pass = Settings2.Prefs.password.get();
                if (pass == null) pass = Closeables.hiddenString(2147483648000L, strings);

                // The retry uses kind 0, which ignores its argument, so this fallback happens at
                // most once per chain instead of looping.
                SessionManager.loginWithCredentials(user, pass, new ResultConsumer(action, 0));
            }
            return Unit.INSTANCE;
        }
    }

    public final Function0 action;
    public final int kind;

    /**
     * Any i other than 0 selects the parse-and-store path.
     */
    public ResultConsumer(Function0 action, int i) {
        this.kind = i;
        this.action = action;
    }
}
