package app.iptv;

import android.app.Activity;
import android.os.Handler;

import app.core.PlayerLauncher.RemoteDisplay;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Remote display work, by kind. Kind 1 runs off the main thread: the lead-in work for the display
 * runs first, then the lead-out step is posted to the main thread; a failure is shown with the
 * display's name instead, and the lead-out step does not run.
 */
public final class RemoteDisplayTask implements Function0 {
    public final Function0 leadIn;
    public final Function0 leadOut;
    public final RemoteDisplay display;
    public final Activity activity;
    public final int kind;

    public RemoteDisplayTask(Function0 leadIn, Function0 leadOut, RemoteDisplay display, Activity activity, int kind) {
        this.leadIn = leadIn;
        this.leadOut = leadOut;
        this.display = display;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Handler main = (Handler) NetworkUtils.mainHandler.getValue();
        try {
            if (leadIn != null) {
                leadIn.invoke();
            }
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            String message = display + ": " + e.getMessage();
            main.post(() -> UiHelper.showMessage(activity, message, null));
            return Unit.INSTANCE;
        }
        if (leadOut != null) {
            main.post(() -> leadOut.invoke());
        }
        return Unit.INSTANCE;
    }
}
