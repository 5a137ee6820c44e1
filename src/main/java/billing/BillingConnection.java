package billing;

import android.util.Log;

import com.android.billingclient.api.a_2;

/** The billing client's connection to the store: its state and the events it logs. */
public final class BillingConnection {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int state;

    public void setState(int state) {
        this.state = state;
    }

    public void logEvent(int reason, int operation, a_2 result) {
        Log.d("BillingClient", "event " + reason + " op " + operation + ": " + result);
    }
}
