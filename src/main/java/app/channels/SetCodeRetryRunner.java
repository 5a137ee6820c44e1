/*
 * A Runnable that reopens the restricted-code dialog with the attempt count one higher and reports
 * any Exception it throws.
 */
package app.channels;

import android.app.Activity;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

public final class SetCodeRetryRunner implements Runnable {
    public final Activity activity;
    public final int retryCount;
    public final Function0 callback;

    public SetCodeRetryRunner(int retryCount, Activity activity, Function0 callback) {
        this.activity = activity;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // Example: a retryCount of 0 reopens the dialog as attempt 1, with the same activity
            // and callback.
            ParentalLock.showSetCodeDialog(1 + this.retryCount, this.activity, this.callback);
        } catch (Exception error) {
            NetworkUtils.reportException(error, null);
        }
    }
}
