package billing;

import com.android.billingclient.api.a_2;

/** A billing request waiting on the connection; complete hands its result to the listener. */
public class BillingTask {
    public final BillingConnection connection;
    public final Listener listener;
    public a_2 result;

    /** Told the result of a billing request. */
    public interface Listener {
        void onResult(a_2 result);
    }

    public BillingTask(BillingConnection connection, Listener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    public void complete(a_2 result) {
        this.result = result;
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
