/*
 * Wraps a follow-up action in a Function0 whose kind code picks what runs first: nothing, a
 * refresh after data is cleared, or a cloud request that carries the session token. The wrapped
 * action runs at the end, or, for the cloud request, is handed to the response callback.
 */
package app.tasks2;

import java.util.Collections;

import app.cloud.CloudApi;
import app.cloud.CloudSession;
import app.cloud.ResponseCallback;
import app.core.ChannelStore;
import app.channels.Closeables;
import app.core.EpgStore;
import app.account.Credentials;
import app.settings.AppEvents;
import app.units.UnitLabels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    /**
     * Chosen at construction. Kinds 1 and 2 have their own branches, and 0, 3 and any other value
     * just run next.
     */
    public final int kind;
    public final Function0 next;

    public CallbackAction(Function0 action, int i10) {
        this.kind = i10;
        this.next = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String str = null;
        Function0 action = this.next;
        switch (this.kind) {
            case 0:
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 1:
                // Listeners hear of the clear first, then channels and EPG are reloaded in that
                // order, and only after that does the follow-up run.
                AppEvents.dataCleared.post(null);
                ChannelStore.refresh();
                EpgStore.refresh();
                if (action != null) {
                    action.invoke();
                }
                return unit;
            case 2:
                CloudSession session = CloudApi.session;
                if (session != null) {
                    str = session.token;
                }
                // With no session or no token the request is skipped and the follow-up runs at
                // once; otherwise the follow-up is wrapped in the response callback given to the
                // request.
                if (str == null) {
                    action.invoke();
                } else {
                    CloudApi.send(new Credentials(Closeables.hiddenString(2151778615296L, UnitLabels.labels), Closeables.hiddenString(2186138353664L, UnitLabels.labels), Collections.singletonMap(Closeables.hiddenString(2203318222848L, UnitLabels.labels), str), 4), new ResponseCallback(action, 1));
                }
                return unit;
            case 3:
                action.invoke();
                return unit;
            default:
                if (action != null) {
                    action.invoke();
                }
                return unit;
        }
    }

    /** Runs the action, as invoke does. */
    public final void execute() {
        invoke();
    }

    /**
     * Runnable-style entry point; like execute, it drops the Unit that invoke returns.
     */
    public final void run() {
        invoke();
    }
}
