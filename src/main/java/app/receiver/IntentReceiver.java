package app.receiver;

import android.content.Context;
import android.content.Intent;

import app.playback.EventLog;

/**
 * Receiver for plain system broadcasts (the screen-off one at startup) that records each
 * broadcast it gets in the event log.
 */
public final class IntentReceiver extends ReceiverBase {
    public IntentReceiver(String[] actions) {
        super(actions);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            EventLog.logEvent(action);
        }
    }
}
